/*
 * Collects an account name, a list of RetrieveAccountEntity, a captcha with its int type, a mobile
 * number, an old password and a user id as mutable fields. Despite the class name, the setters
 * return void, so values are set one call at a time rather than chained.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.util.List;

public class JumpBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String account;
    /**
     * Kept by reference and null until set, so later changes to the passed list show through
     * getAccountList.
     */
    private List<RetrieveAccountEntity> accountList;
    private String captcha;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from unset.
     */
    private int captchaType;
    private String mobile;
    private String oldPass;
    /**
     * Held as a String, unlike the int userId in DouYinHistoryAccountInfo.
     */
    private String userId;

    public String getAccount() {
        return this.account;
    }

    public List<RetrieveAccountEntity> getAccountList() {
        return this.accountList;
    }

    public String getCaptcha() {
        return this.captcha;
    }

    public int getCaptchaType() {
        return this.captchaType;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getOldPass() {
        return this.oldPass;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountList(List<RetrieveAccountEntity> accountList) {
        this.accountList = accountList;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCaptchaType(int captchaType) {
        this.captchaType = captchaType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 312, new Class[0], String.class);
        // String fields are quoted, while accountList prints through the List's format and each
        // RetrieveAccountEntity's own toString.
        return proxy.isSupported ? (String) proxy.result : "JumpBuilder{oldPass='" + this.oldPass + '\'' + ", mobile='" + this.mobile + '\'' + ", accountList=" + this.accountList + ", captcha='" + this.captcha + '\'' + ", account='" + this.account + '\'' + ", userId=" + this.userId + ", captchaType=" + this.captchaType + ", userId='" + this.userId + '\'' + '}';
    }
}
