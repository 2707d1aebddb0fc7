/*
 * Defines the free-order model and presenter. The presenter submits a free order, exposes a
 * parameter map, and checks status with the same arguments that the model's query takes. Both
 * answer with an Integer through InnerCallback.
 */
package com.q1.sdk.pay.contract;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;
import com.q1.sdk.pay.entity.FreeBo;

import java.util.Map;

public interface PayFreeContract {

    interface FreeModel extends IBaseModel {
        void queryFreeStatus(String preConsultId, String confusedData, InnerCallback<Integer> callback);
    }

    interface FreePresenter<K> extends IBasePresenter<K> {
        /**
         * 提交免费订单
         */
        void submitFreeOrder(FreeBo bo, int popId, int moneyAmount, String format);

        Map<String,String> getParams();

        /**
         * 查询免费订单
         */
        void checkFreeStatus(String preConsultId, String confusedData, InnerCallback<Integer> callback);
    }

}
