/*
 * Holds what is needed to recover an account: user id, user name, last login time and date,
 * password and login type, all as mutable fields that are set and read without checks. The login
 * time and date are kept as separate strings and are not parsed here. toString lets the patch
 * proxy supply the text first and otherwise prints five of the six fields, leaving out pwd.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

/**
 * 找回账号所需实体类
 */
public class RetrieveAccountEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 用户id
     */
    private String userID;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 登录时间
     */
    private String lastLoginTime;

    /**
     * The password is stored as a plain String and toString never includes it, so printing the
     * entity does not show it.
     */
    private String pwd;

    /**
     * 登录日期
     */
    private String lastLoginDate;

    /**
     * 登录类型
     */
    private int loginType;

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 321,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // userID is concatenated without quotes even though it is a String, unlike userName and
        // the other string fields.
        return "RetrieveAccountEntity{" +
                "userID=" + userID +
                ", userName='" + userName + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", lastLoginDate='" + lastLoginDate + '\'' +
                ", loginType=" + loginType +
                '}';
    }
}
