/*
 * Alternative receiver for the account and payment results, with the same method shapes as the
 * matching Q1Callback methods. CallbackManager routes these results here instead of to the game's
 * callback in a channel build.
 */
package com.q1.sdk.callback;

import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.PaymentResult;

/**
 * Receives the account and pay results that CallbackManager routes away from the game's
 * callbacks in a channel build (see Q1U8SDK.setInnerCallback).
 */
public interface InnerDefaultCallback {
    void onAuthCallback(AuthResult authResult);

    void onChangPasswordLoginCallback(LoginResult loginResult);

    void onLoginCallback(LoginResult loginResult);

    void onPaymentCallback(PaymentResult paymentResult);

    void onResult(int resultCode, String resultMsg);

    void onSwitchAccountCallback();
}
