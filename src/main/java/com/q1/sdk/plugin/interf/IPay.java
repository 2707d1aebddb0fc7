package com.q1.sdk.plugin.interf;

import android.app.Activity;

import com.q1.sdk.entity.PayParams;

/**
 * 支付插件接口
 */
public interface IPay extends IPlugin {

    /**
     * 支付
     * @param activity
     * @param payParams 支付参数
     */
    void pay(Activity activity, PayParams payParams);
}
