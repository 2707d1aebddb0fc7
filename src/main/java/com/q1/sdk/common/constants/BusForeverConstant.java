/*
 * LiveDataBus keys whose observers stay registered for the whole process, grouped by the module
 * that uses them.
 */
package com.q1.sdk.common.constants;

/**
 * LiveDataBus keys of events observed for the whole process (observeForever), by module.
 */
public class BusForeverConstant {
    public enum User {
        onConfigurationChanged,
        douyinInit
    }

    public enum Pay {
        showCouponPay,
        doPayOrCancelPay,
        clearPayInfo
    }

    public enum Report {
        cloudActiveEvent
    }
}
