/*
 * The full set of SDK results the game can receive. Account, payment, share, upload and
 * configuration results each have their own method, while onResult carries codes that have no
 * method of their own, such as OtherCallbackManager.RESULT_CLICK_RECHARGE.
 */
package com.q1.sdk.callback;

import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.BindingResult;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.entity.ThirdShareResult;
import com.q1.sdk.entity.UploadEntity;

/**
 * The game's SDK callback: every result the SDK reports goes through one of these.
 */
public interface Q1Callback {
    void onAgreePriCallback(boolean isAgree);

    void onAuthCallback(AuthResult authResult);

    void onBindingCallback(BindingResult bindingResult);

    void onChangPasswordLoginCallback(LoginResult loginResult);

    void onChangeEnvironment();

    void onGetConfigCallback();

    /**
     * Overload of onGetConfigCallback() carrying a success flag. The two are separate methods and
     * are called separately.
     */
    void onGetConfigCallback(boolean result);

    void onInit(int resultCode, String resultMsg);

    void onLoginCallback(LoginResult loginResult);

    void onPaymentCallback(PaymentResult paymentResult);

    void onResult(int resultCode, String resultMsg);

    void onShareCallback(ThirdShareResult thirdShareResult);

    void onSwitchAccountCallback();

    /**
     * entity holds the upload details that come with the code and the message.
     */
    void onUpLoadImageResult(int resultCode, String resultMsg, UploadEntity.ResultEntity entity);

    void onUpdateTokenCallback(String token, int num);
}
