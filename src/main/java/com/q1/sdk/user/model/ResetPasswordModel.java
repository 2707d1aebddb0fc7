/*
 * Resets a password by sending the account and the new password, both encrypted with AESHelper,
 * with the SMS code as given, to UserApi.findPassword. The callback gets the answer unchanged.
 */
package com.q1.sdk.user.model;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.user.contract.ResetPasswordContract;
import com.q1.sdk.user.request.UserApi;

/**
 * Forgotten password: sets a new one with the SMS captcha sent to the account's phone.
 */
public class ResetPasswordModel implements ResetPasswordContract.Model {
    @Override
    public void resetPassword(String account, String password, String code, InnerCallback<String> callback) {
        UserApi.getInstance().findPassword(AESHelper.encrypt(account), AESHelper.encrypt(password), code, callback);
    }
}
