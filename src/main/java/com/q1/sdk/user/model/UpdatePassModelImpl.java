/*
 * Verifies an old password by encrypting it with AESHelper and sending it to
 * UserApi.checkOldPassword. An inner typed callback relays success and failure to the caller's
 * callback as they arrive.
 */
package com.q1.sdk.user.model;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.user.contract.updatepass.UpdatePassModel;
import com.q1.sdk.user.request.UserApi;

/**
 * Checks the logged-in user's old password on the server.
 */
public class UpdatePassModelImpl implements UpdatePassModel {
    @Override
    public void verifyOldPass(String oldPass, final InnerCallback<String> callback) {
        // the presenter's callback is raw; a typed one lets the answer arrive as a String
        UserApi.getInstance().checkOldPassword(AESHelper.encrypt(oldPass), new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Both branches pass data, code and message through untouched, so the caller sees
                // exactly what the request returned.
                callback.onSuccess(data, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
