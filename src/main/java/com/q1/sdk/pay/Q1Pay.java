/*
 * Entry point of the Q1 pay plugin: pay stores the game's PayParams in the shared PayRepository,
 * then starts CouponPayActivity, which reads them back as the free params.
 */
package com.q1.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.pay.ui.CouponPayActivity;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.interf.IPay;

/**
 * The Q1 pay plugin: keeps the game's order and opens the pay screen.
 */
public class Q1Pay implements IPay {

    @Override
    public int getPluginType() {
        return PluginManager.Q1_PLUGIN_TYPE;
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        Q1LogUtils.i(Q1Tag.Q1_PAY, "pay() orderNo = " + payParams.orderNo + ", money = " + payParams.money);
        // Must come before startActivity, because CouponPayActivity.onCreate reads getFreeParams
        // and would otherwise get another order or none.
        CacheFactory.obtainRepository(PayRepository.class).setFreeParams(payParams);
        activity.startActivity(new Intent(activity, CouponPayActivity.class));
    }
}
