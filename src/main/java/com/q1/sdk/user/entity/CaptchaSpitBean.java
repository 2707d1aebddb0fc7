/*
 * Holds a status code and a tip message, both as strings. Because the code is text, comparing it
 * needs String equality, not int comparison.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class CaptchaSpitBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String statusCode;
    private String tipMessage;

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getTipMessage() {
        return this.tipMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }
}
