/*
 * Contract for logging in with a saved account. The presenter lists the saved accounts, can show
 * the shared-account login for one of them, and logs one in.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.user.entity.AccountInfo;

import java.util.ArrayList;

public interface AccountLoginContract {

    interface Model extends IBaseModel {
    }

    interface Presenter {
        void getConfigData(Object config);

        ArrayList<AccountInfo.Account> getAccountList();

        void showShareAccountLogin(AccountInfo.Account account);

        void doLogin(AccountInfo.Account account);
    }
}
