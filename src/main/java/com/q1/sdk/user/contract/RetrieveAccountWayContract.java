/*
 * Contract of the page that offers the ways to retrieve an account.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface RetrieveAccountWayContract {

    interface Model extends IBaseModel {
    }

    interface Presenter {
        void getConfigData(Object config);

        void showRetrieveAccountWay();
    }
}
