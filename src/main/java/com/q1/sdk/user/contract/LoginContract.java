/*
 * Contract for the account and password page: quick login, a check that an account exists, and
 * fetching an account to auto-fill.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface LoginContract {

    interface Model extends IBaseModel {
    }

    interface Presenter {
        void getConfigData(Object config);

        void quickLogin(String account, String password, boolean needMuilLogin);

        void checkAccountExist(String account);

        void getAutoFillAccount();
    }
}
