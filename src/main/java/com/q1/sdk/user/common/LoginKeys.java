/*
 * Shared string keys for storing or passing login fields, such as name, password, phone, tokens
 * and login source, under one spelling.
 */
package com.q1.sdk.user.common;

public class LoginKeys {
    /* 统一字符串键 */
    public static final String usernameKey = "username";
    public static final String passwordKey = "password";
    public static final String phoneKey = "phone";
    public static final String timeKey = "time";
    public static final String loginTypeKey = "loginType";
    public static final String userInfoKey = "userInfo";
    public static final String refreshTokenKey = "refreshToken";
    public static final String accessTokenKey = "accessToken";
    public static final String sourceKey = "source";
}
