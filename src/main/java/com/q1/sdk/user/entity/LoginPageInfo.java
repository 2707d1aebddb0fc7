/*
 * Holds a LoginType together with an account and a password. The constructor sets all three, and
 * each setter can replace one later.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class LoginPageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String account;
    private String password;
    private LoginType loginPageType;

    /**
     * Sixteen constants, each given a number from 1 to 16 in declaration order. Code that relies
     * on ordinal() or on the order of values() changes if constants are reordered or inserted.
     */
    public enum LoginType {
        OTHER_PHONE(1),
        ACCOUNT(2),
        PHONE(3),
        QUICK(4),
        VISITOR(5),
        WEIXIN(6),
        QQ(7),
        NO_UI(8),
        RETRIEVE_ACCOUNT(9),
        RETRIEVE_PASSWORD(10),
        SHANYAN_LOGIN(11),
        TAPTAP(12),
        OTHER_QUICK(13),
        OTHER_ACCOUNT(14),
        SHARE_ACCOUNT(15),
        DOU_YIN(16);

        public static ChangeQuickRedirect changeQuickRedirect;

        LoginType(int value) {
        }
    }

    /**
     * No argument is checked, so any of the three may be null.
     */
    public LoginPageInfo(LoginType loginType, String account, String password) {
        this.loginPageType = loginType;
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return this.account;
    }

    public LoginType getLoginType() {
        return this.loginPageType;
    }

    public String getPassword() {
        return this.password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginType(LoginType loginType) {
        this.loginPageType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
