package com.q1.sdk.user.contract.phonelogin;

/**
 * Sends a phone captcha, then logs in by phone, flagged as a registration or not.
 */
public interface PhoneLoginView {
    void getConfigData(Object config);

    void sendCaptcha(String phone);

    void loginByPhone(boolean isRegister, String phone);
}
