/*
 * Records a mobile number and whether it is bound. The flag defaults to false, is set through
 * setBindMobile and is read through isBindMobile.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class BindingEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mobile;
    private boolean isBindMobile;

    public String getMobile() {
        return mobile;
    }

    public boolean isBindMobile() {
        return isBindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        isBindMobile = bindMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
