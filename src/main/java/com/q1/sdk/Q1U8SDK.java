/*
 * A static facade that logs each call and then forwards login, account switch, payment and logout
 * to the PluginManager singleton, passing the orientation through unchanged. It also keeps one
 * process-wide InnerDefaultCallback. setInnerCallback replaces it, and getDefaultCallback returns
 * it, which is null until it has been set.
 */
package com.q1.sdk;

import com.q1.sdk.callback.InnerDefaultCallback;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.utils.SDKLogUtils;

public class Q1U8SDK {
    /**
     * This field is public, so code can also assign it directly; that skips the log line that
     * setInnerCallback writes.
     */
    public static InnerDefaultCallback sDefaultCallback;

    public static InnerDefaultCallback getDefaultCallback() {
        SDKLogUtils.i("Q1U8SDK.getDefaultCallback() called." + sDefaultCallback);
        return sDefaultCallback;
    }

    public static void setInnerCallback(InnerDefaultCallback defaultInnerCallback) {
        SDKLogUtils.i("Q1U8SDK.setInnerCallback() called.");
        sDefaultCallback = defaultInnerCallback;
    }

    public static void login(int orientation) {
        SDKLogUtils.i("Q1U8SDK.login() called.");
        PluginManager.sharedInstance().login(orientation);
    }

    public static void switchAccount(int orientation) {
        SDKLogUtils.i("Q1U8SDK.switchAccount() called.");
        PluginManager.sharedInstance().switchAccount(orientation);
    }

    public static void pay(int orientation, PayParams order) {
        SDKLogUtils.i("Q1U8SDK.pay() called.");
        PluginManager.sharedInstance().pay(orientation, order);
    }

    public static void logout(int orientation) {
        SDKLogUtils.i("Q1U8SDK.logout() called.");
        PluginManager.sharedInstance().logout(orientation);
    }
}
