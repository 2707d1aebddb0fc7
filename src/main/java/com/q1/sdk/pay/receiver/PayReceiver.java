/*
 * Connects three pay bus channels to cached pay objects: after onInit, each event on
 * showCouponPay, doPayOrCancelPay or clearPayInfo calls the matching BestPayChooser or
 * PayRepository method, and the event payload is ignored.
 */
package com.q1.sdk.pay.receiver;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.receiver.IModuleReceiver;
import com.q1.sdk.pay.flow.BestPayChooser;
import com.q1.sdk.pay.repository.PayRepository;

/**
 * <pre>
 *     desc   :  支付模块接收广播的地方
 * </pre>
 */

public class PayReceiver implements IModuleReceiver {


    @Override
    public void onInit() {
        LiveDataBus.get().with(BusForeverConstant.Pay.showCouponPay).observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The use case is fetched from CacheFactory on every event rather than held, so
                // each event acts on whatever instance the cache holds at that moment.
                CacheFactory.obtainUseCase(BestPayChooser.class).showCouponPay();
            }
        });

        LiveDataBus.get().with(BusForeverConstant.Pay.doPayOrCancelPay).observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                CacheFactory.obtainUseCase(BestPayChooser.class).handleCancel();
            }
        });

        LiveDataBus.get().with(BusForeverConstant.Pay.clearPayInfo).observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Clearing goes through PayRepository.onDestroy, which resets the cached order
                // ids, platform, balances, free params and coupon lists.
                CacheFactory.obtainRepository(PayRepository.class).onDestroy();

            }
        });

    }


}
