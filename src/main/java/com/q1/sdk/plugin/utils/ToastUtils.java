/*
 * Logs each toast text as a warning, then shows it through Q1ToastUtils without a context.
 */
package com.q1.sdk.plugin.utils;

import com.q1.sdk.common.utils.Q1ToastUtils;

/**
 * Short toasts from the plugin layer, shown on the main thread.
 */
public class ToastUtils {
    public static void show(String msg) {
        SDKLogUtils.w("toast: " + msg);
        Q1ToastUtils.showTips(null, msg);
    }
}
