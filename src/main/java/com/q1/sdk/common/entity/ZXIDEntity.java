/*
 * Holds four identifier strings and a long expiry time, each behind a plain getter and setter. The
 * strings start as empty strings rather than null, while expiredTime starts at 0.
 */
package com.q1.sdk.common.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class ZXIDEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String zxid = "";
    private long expiredTime;
    private String aaid = "";
    private String vaid = "";
    private String oaid = "";

    public String getAaid() {
        return aaid;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getZxid() {
        return zxid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    /**
     * The expiry is stored unchecked. Nothing here compares it with the current time, and its unit
     * is set by the caller.
     */
    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setZxid(String zxid) {
        this.zxid = zxid;
    }
}
