/*
 * Reads the retrieval type that QueryAccountResultDialog's constructor put into UserManager2 and
 * branches on it, so the type must be set before handle runs. A null type would make the switch
 * throw a NullPointerException. showMobile only writes the given, already masked number into the
 * view.
 */
package com.q1.sdk.user.ui.retrieveaccount.handler;

import android.text.TextUtils;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.manager.UserManager2;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;

/**
 * An account picked from a found-accounts list: a captcha-proven list logs it in with that captcha,
 * a saved account with its password; otherwise the account page opens with the name filled in.
 */
public class RetrieveAccountHandler {

    public void showMobile(TextView view, String mobile) {
        view.setText(mobile);
    }

    public void handle(JumpBuilder jumpBuilder, RetrieveAccountEntity entity) {
        switch (UserManager2.getInstance().getRetrieveAccountType()) {
            case PHONE_LOGIN_FROM_CAPTCHA:
            case RETRIEVE_FROM_CAPTCHA:
                CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).loginWithCaptcha(entity.getUserID(), entity.getUserName(),
                        jumpBuilder.getMobile(), jumpBuilder.getCaptcha(), jumpBuilder.getCaptchaType(), null);
                return;
            case RETRIEVE_FROM_LOCAL_SD:
                // A saved account without a password breaks out of the switch and falls through to
                // the account page, as does RETRIEVE_FROM_LOCAL_HTTP through default.
                if (!TextUtils.isEmpty(entity.getPwd())) {
                    CacheFactory.obtainUseCase(LoginUseCase.class).login(entity.getUserName(), entity.getPwd(), null);
                    return;
                }
                break;
            default:
                break;
        }
        // A fresh builder carries only the account name; the phone and captcha from the list's
        // builder are not passed on.
        JumpBuilder builder = new JumpBuilder();
        builder.setAccount(entity.getUserName());
        UIManager.getInstance().show(UserWindows.accountLoginRegister, builder);
    }
}
