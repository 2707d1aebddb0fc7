package com.q1.sdk.user.callback;

/**
 * Receives a platform's sign-in answer instead of logging in with it.
 */
public interface ThirdPartyCallback {

    void onAuth(String openId, String token);

    void onError(int code, String msg);
}
