/*
 * Contract of the main login page. The model logs in with an account and password and answers
 * through an InnerCallback of LoginEntity. The view side offers page jumps, auto login, a phone
 * captcha, login with a typed account and type, and four third-party sign-ins.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.LoginPageInfo;

public interface LoginPageContract {

    interface LoginPageModel extends IBaseModel {
        void login(String account, String password, InnerCallback<LoginEntity> callback);
    }

    interface LoginPageView {
        void getConfigData(Object config);

        void jumpPage(LoginPageInfo loginPageInfo);

        void autoLogin();

        void sendPhoneCaptcha(String phone);

        void loginWithType(String account, String password, int type);

        void loginWeixin();

        void loginQQ();

        void loginTapTap();

        void loginDouyin();
    }
}
