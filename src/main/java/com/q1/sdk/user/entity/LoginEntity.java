/*
 * Carries access and refresh tokens, an open id with its open access token, a game code, a user
 * id, a mobile number, a real name, a list of RetrieveAccountEntity and a
 * DouYinHistoryAccountInfo. Every field is set and read through plain accessors with no checks,
 * and unset fields stay null.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.util.List;

public class LoginEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accessToken;
    /**
     * Stored by reference, so later changes to the passed list show through getAccountList; null
     * until set.
     */
    private List<RetrieveAccountEntity> accountList;
    private String gameCode;
    private String mobile;
    private String openAccessToken;
    private String openId;
    /**
     * The field is named openInfo, but its accessors are getDouYinHistoryAccountInfo and
     * setDouYinHistoryAccountInfo; toString labels it openInfo.
     */
    private DouYinHistoryAccountInfo openInfo;
    private String realName;
    private String refreshToken;
    /**
     * A String here, while DouYinHistoryAccountInfo keeps its own userId as an int, so converting
     * between them needs parsing.
     */
    private String userId;

    public String getAccessToken() {
        return this.accessToken;
    }

    public List<RetrieveAccountEntity> getAccountList() {
        return this.accountList;
    }

    public DouYinHistoryAccountInfo getDouYinHistoryAccountInfo() {
        return this.openInfo;
    }

    public String getGameCode() {
        return this.gameCode;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getOpenAccessToken() {
        return this.openAccessToken;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountList(List<RetrieveAccountEntity> accountList) {
        this.accountList = accountList;
    }

    public void setDouYinHistoryAccountInfo(DouYinHistoryAccountInfo douYinHistoryAccountInfo) {
        this.openInfo = douYinHistoryAccountInfo;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenAccessToken(String openAccessToken) {
        this.openAccessToken = openAccessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], String.class);
        // Nested values print through their own toString: accountList through the List's format,
        // openInfo through DouYinHistoryAccountInfo.toString. A null nested value prints as null.
        return proxy.isSupported ? (String) proxy.result : "LoginEntity{refreshToken='" + this.refreshToken + '\'' + ", accessToken='" + this.accessToken + '\'' + ", realName='" + this.realName + '\'' + ", mobile='" + this.mobile + '\'' + ", openId='" + this.openId + '\'' + ", openAccessToken='" + this.openAccessToken + '\'' + ", gameCode='" + this.gameCode + '\'' + ", userId='" + this.userId + '\'' + ", accountList=" + this.accountList + ", openInfo=" + this.openInfo + '}';
    }
}
