/*
 * Defines the payment-result model and presenter. The model queries a trade's status by trade
 * number and channel, and the presenter fetches a per-channel pay token and shows results and
 * messages.
 */
package com.q1.sdk.pay.contract;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;

public interface PayVerifyContract {


    interface VerifyModel extends IBaseModel {

        /**
         * 支付结果查询
         */
        void checkPayStatus(String tradeNo, String channelCode, InnerCallback<Integer> callback);
    }

    interface VerifyPresenter<K> extends IBasePresenter<K> {

        String getPayToken(String channelCode);

        /**
         * 支付结果查询
         */
        void showPayResult(String channelCode);


        void showMessage(String msg);
    }
}
