/*
 * Every captcha event has an empty default, so a caller can ignore any of them. The two onFailure
 * overloads are separate: one takes the net-failure flag and both codes, the other only an error
 * text. Overriding one does not catch calls to the other.
 */
package com.q1.sdk.user.callback;

/**
 * Captcha send events. CaptchaUseCase calls every method; each caller overrides the ones it needs.
 */
public abstract class CaptchaCallback {

    public void onStart() {
    }

    public void onCaptchaStart() {
    }

    public void onSuccess(String message) {
    }

    public void onCaptchaSent(String phone) {
    }

    public void onCaptchaResult(boolean result, String phone, int code, String msg) {
    }

    public void onReport(boolean isSuc, String requestId, int failedType, String errorCodeNumber) {
    }

    public void onFailure(boolean netFail, String code, int errorCode, String errorMsg) {
    }

    public void onFailure(String error) {
    }

    public void onCaptchaFailed(String error) {
    }

    public void onError(String errorMsg) {
    }
}
