/*
 * Gets either the login answer or an error code with its message.
 */
package com.q1.sdk.user.callback;

import com.q1.sdk.user.entity.LoginEntity;

public interface LoginCallback {

    void onLogin(LoginEntity loginEntity);

    void onError(int code, String msg);
}
