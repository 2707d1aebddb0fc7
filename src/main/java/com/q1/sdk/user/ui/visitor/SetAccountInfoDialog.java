/*
 * Gathers a new account name and password and sends them with the bind captcha given at
 * construction. On success the page is released and login is finished through LoginFinishUseCase.
 * On failure the server message is shown in the page's tip line, and the player can edit and
 * retry.
 */
package com.q1.sdk.user.ui.visitor;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.ui.weight.PasswordEditText;
import com.q1.sdk.user.usecase.LoginFinishUseCase;

/**
 * The phone being bound already has an account, so the player names this account and gives it a
 * password (page id "SI"); the phone captcha from the bind step authorises the change.
 */
public class SetAccountInfoDialog extends BaseDialog {
    /**
     * Kept from the earlier bind step and sent unchanged with every attempt, so retries reuse the
     * same code.
     */
    private final String captcha;

    public SetAccountInfoDialog(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getPageId() {
        return "SI";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_set_account_info;
    }

    @Override
    public void init() {
        title(R.string.q1_set_account_info);
        // The views are final locals so the click listener can capture them; the dialog keeps no
        // fields for them.
        final LineEditText accountEdit = findViewById(R.id.edit_account);
        final PasswordEditText passwordEdit = findViewById(R.id.edit_pass);
        final TextView tipView = findViewById(R.id.tv_tip);
        passwordEdit.setHint(getContext().getString(R.string.q1_pass_tip));
        setOnClickListener(R.id.btn_confirm_bc_si02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // The password is AES-encrypted before sending. The name goes as typed and the
                // password as trimmed by PasswordEditText, with no local check on either.
                UserApi.getInstance().setAccountPassword(accountEdit.getText(), AESHelper.encrypt(passwordEdit.getText()), captcha, new InnerCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        UIManager.getInstance().release(UserWindows.setAccountInfo);
                        CacheFactory.obtainUseCase(LoginFinishUseCase.class).finish(true, null);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        tipView.setText(msg);
                    }
                });
            }
        });
    }
}
