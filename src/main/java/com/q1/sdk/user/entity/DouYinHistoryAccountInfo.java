/*
 * Describes one linked account by an open id, an SDK open id, an age type and a numeric user id;
 * LoginEntity carries one as openInfo. The fields are set and read directly, and toString lists
 * all four.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

public class DouYinHistoryAccountInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int ageType;
    private String openId;
    private String sdkOpenId;
    /**
     * userId is an int here, while LoginEntity and JumpBuilder hold user ids as strings, so moving
     * a value between them needs a conversion.
     */
    private int userId;

    public int getAgeType() {
        return this.ageType;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getSdkOpenId() {
        return this.sdkOpenId;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setAgeType(int ageType) {
        this.ageType = ageType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 311, new Class[0], String.class);
        // Fields print in the order sdkOpenId, ageType, openId, userId; a null string prints as
        // null inside the quotes.
        return proxy.isSupported ? (String) proxy.result : "DouYinHistoryAccountInfo{sdkOpenId='" + this.sdkOpenId + '\'' + ", ageType=" + this.ageType + ", openId='" + this.openId + '\'' + ", userId=" + this.userId + '}';
    }
}
