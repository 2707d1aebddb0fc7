/*
 * Implements every Q1Callback method as a no-op, so a game can subclass it and override only the
 * results it handles. Anything not overridden, including onInit and onLoginCallback, is dropped
 * silently.
 */
package com.q1.sdk.callback;

import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.BindingResult;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.entity.ThirdShareResult;
import com.q1.sdk.entity.UploadEntity;

/**
 * Adapter for Q1Callback: every event is ignored unless a subclass overrides it.
 */
public class DefaultCallback implements Q1Callback {
    @Override
    public void onAgreePriCallback(boolean isAgree) {
    }

    @Override
    public void onAuthCallback(AuthResult authResult) {
    }

    @Override
    public void onBindingCallback(BindingResult bindingResult) {
    }

    @Override
    public void onChangPasswordLoginCallback(LoginResult loginResult) {
    }

    @Override
    public void onChangeEnvironment() {
    }

    /**
     * The two onGetConfigCallback overloads are separate methods. Overriding one does not receive
     * calls made to the other, so a subclass may need both.
     */
    @Override
    public void onGetConfigCallback() {
    }

    @Override
    public void onGetConfigCallback(boolean result) {
    }

    @Override
    public void onInit(int resultCode, String resultMsg) {
    }

    @Override
    public void onLoginCallback(LoginResult loginResult) {
    }

    @Override
    public void onPaymentCallback(PaymentResult paymentResult) {
    }

    @Override
    public void onResult(int resultCode, String resultMsg) {
    }

    @Override
    public void onShareCallback(ThirdShareResult thirdShareResult) {
    }

    @Override
    public void onSwitchAccountCallback() {
    }

    @Override
    public void onUpLoadImageResult(int resultCode, String resultMsg, UploadEntity.ResultEntity entity) {
    }

    /**
     * token and num are ignored unless a subclass overrides this method.
     */
    @Override
    public void onUpdateTokenCallback(String token, int num) {
    }
}
