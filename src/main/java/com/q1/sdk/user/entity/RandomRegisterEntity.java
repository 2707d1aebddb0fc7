/*
 * Bundles the account name, password, random-account flag and login response so that a player who
 * registered randomly can log in again after leaving the game. Instances are plain mutable
 * holders. The no-argument constructor leaves every field null or false, to be filled later
 * through the setters, while the four-argument constructor sets all of them at once. toString
 * first asks the patch proxy for a replacement result and builds its own text only when the proxy
 * reports none.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

/**
 * 随机注册退出游戏后，再登录的实体
 */
public class RandomRegisterEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String account;
    private String pass;
    /**
     * 是否是随机账号登录的
     */
    private boolean isRandomAccount;
    /**
     * 登录接口返回的数据
     */
    private LoginEntity loginEntity;

    public RandomRegisterEntity() {
    }

    public RandomRegisterEntity(String account, String pass, boolean isRandomAccount, LoginEntity loginEntity) {
        this.account = account;
        this.pass = pass;
        this.isRandomAccount = isRandomAccount;
        this.loginEntity = loginEntity;
    }

    public String getAccount() {
        return account;
    }

    public LoginEntity getLoginEntity() {
        return loginEntity;
    }

    public String getPass() {
        return pass;
    }

    public boolean isRandomAccount() {
        return isRandomAccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginEntity(LoginEntity loginEntity) {
        this.loginEntity = loginEntity;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setRandomAccount(boolean randomAccount) {
        isRandomAccount = randomAccount;
    }

    @Override
    public String toString() {
        // When the proxy reports isSupported, its result is returned as the string and the
        // concatenation below is skipped. The empty argument array and empty type array match
        // toString taking no parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 317,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RandomRegisterEntity{" +
                "account='" + account + '\'' +
                ", pass='" + pass + '\'' +
                ", isRandomAccount=" + isRandomAccount +
                ", loginEntity=" + loginEntity +
                '}';
    }
}
