/*
 * Registers players through the SDK's screens against the stub server's Accounts and checks the
 * stored record, the game callback, the success dialog, one saved image and the account history
 * popup. Both tests either read the account name from the screen or type their own, then look it
 * up on the server by that name.
 */
package com.q1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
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

/** The game opens the register screen; the server's random account is registered, shown, saved and logged in once. */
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
        // Quick register fills both fields, so the test reads the generated pair back from them.
        String account = Host.editText("edit_username").getText().toString();
        String password = Host.editText("edit_password").getText().toString();
        Host.click("btn_login_bc_lq02");
        UserFlow.agreeIfAsked();

        Accounts.Account a = UserFlow.accounts().byAccount(account);
        assertEquals(password, a.password);
        assertEquals(Arrays.asList("login " + a.userId), UserFlow.heard);
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last RegisterSuccessDialog among the shown dialogs; if none was shown,
            // shown stays null and the next line throws.
            shown = d instanceof RegisterSuccessDialog ? d : shown;
        }
        // endsWith because the labels put text before the account and the password.
        assertTrue(((TextView) shown.findViewById(R.id.tv_account)).getText().toString().endsWith(account));
        assertTrue(((TextView) shown.findViewById(R.id.tv_pass)).getText().toString().endsWith(password));
        try (Cursor images = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one image is in the media store after registering; try-with-resources closes
            // the cursor.
            assertEquals(1, images.getCount());
        }
    }

    /** An unknown typed name registers from the account screen; then the screen offers it from the saved history. */
    @Test
    public void typedNewAccountRegistersThenInHistory() {
        String name = "n" + System.nanoTime() % 1000000000L;
        UserFlow.start();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        Host.editText("edit_username").requestFocus();
        Host.type("edit_username", name);
        Host.type("edit_password", "pw246810");
        Host.editText("edit_password").requestFocus(); // leaving the name field asks the server about it
        Host.settle();
        // A name the server doesn't know turns the login button into a register button.
        assertEquals("Register and log in", ((TextView) Host.require("btn_login_bc_la02")).getText().toString());
        Host.click("btn_login_bc_la02");
        UserFlow.agreeIfAsked();
        Accounts.Account a = UserFlow.accounts().byAccount(name);
        assertEquals("pw246810", a.password);
        assertEquals(Arrays.asList("login " + a.userId), UserFlow.heard);

        Q1SDKWrapper.logout();
        Q1SDKWrapper.register();
        Host.settle();
        // After logout the register screen prefills the last account.
        assertEquals(name, Host.editText("edit_username").getText().toString());
        Host.click("ll_toggle");
        ListView history = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Asks the adapter for the first row directly, without laying out the list.
        View row = history.getAdapter().getView(0, null, history);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_account)).getText().toString());
        // The row's time is a four-digit year, then month and day of two digits each, separated by
        // hyphens.
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}

