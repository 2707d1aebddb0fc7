/*
 * Sends a captcha to a phone, then checks that captcha to list the phone's accounts.
 */
package com.q1.sdk.user.contract.findbyphone;

public interface FindByPhoneView {
    void getConfigData(Object config);

    void sendCaptcha(String phone);

    void checkCaptchaAccountList(String phone, String captcha);
}
