package com.q1.sdk.user.contract.loginpage;

/**
 * Login-page presenter with one method for each way of logging in. Each method is told whether it
 * runs as an automatic login, and the plain login also takes a mode number.
 */
public interface LoginPagePresenterApi {
    void getConfigData(Object config);

    void guestLogin(boolean isAutoLogin);

    void login(boolean isAutoLogin, int loginMode);

    void weixinLogin(boolean isAutoLogin);

    void qqLogin(boolean isAutoLogin);

    void taptapLogin(boolean isAutoLogin);

    void douyinLogin(boolean isAutoLogin);
}
