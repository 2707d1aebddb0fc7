package com.q1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.TextView;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.R;
import com.q1.sdk.user.ui.RegisterSuccessDialog;
import com.q1.stubserver.Accounts;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** J5: the game opens the register screen; the server's random account is registered, shown, saved and logged in once. */
@RunWith(Q1TestRunner.class)
public class RegisterJobTest {
    @Test
    public void randomAccountRegisteredShownAndLoggedIn() {
        UserFlow.start();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        Q1SDKWrapper.register();
        Host.settle();
        Host.click("tv_quick_register_bc_la06");
        String account = UserFlow.text("edit_username");
        String password = UserFlow.text("edit_password");
        Host.click("btn_login_bc_lq02");
        UserFlow.agreeIfAsked();

        Accounts.Account a = UserFlow.accounts().byAccount(account);
        assertEquals(password, a.password);
        assertEquals(Arrays.asList("login " + a.userId), UserFlow.heard);
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown = d instanceof RegisterSuccessDialog ? d : shown;
        }
        assertTrue(((TextView) shown.findViewById(R.id.tv_account)).getText().toString().endsWith(account));
        assertTrue(((TextView) shown.findViewById(R.id.tv_pass)).getText().toString().endsWith(password));
        try (Cursor images = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, images.getCount());
        }
    }
}
