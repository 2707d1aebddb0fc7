/*
 * Login result: the player's Q1UserInfo on success, otherwise a code and a message.
 */
package com.q1.sdk.callback;

public interface IQ1SdkLoginCallback {
    void onLogin(Q1UserInfo userInfo);

    void onError(int code, String msg);
}
