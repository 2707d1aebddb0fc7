/*
 * Model and presenter methods of the account-binding page. The model only sends the bind request.
 * The presenter sends captchas, checks accounts, binds or upgrades, and gets bind results back
 * through onBindPhoneSuccess and onBindPhoneFailed.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface AccountBindContract {

    interface Model extends IBaseModel {
        /**
         * The type number is passed through to the request as it is.
         */
        void requestBindPhone(String phone, String captcha, int type);
    }

    interface Presenter {
        void getConfigData(Object config);

        void observeAccountEvents();

        void checkAccountExists(String account);

        void onBindPhoneSuccess(String phone, String message);

        void onBindPhoneFailed(String phone, String account, int code, String message);

        void bindPhone(String phone, String captcha, boolean isChangePhone);

        int getLoginPageType();

        void sendCaptcha(String phone);

        void upgradeAccount(String phone, String captcha, boolean isChangePhone);
    }
}
