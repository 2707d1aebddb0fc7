/*
 * Three verification purposes: binding a phone, setting a password, or authenticating.
 */
package com.q1.sdk.user.common;

public enum VerifyType {
    /**
     * 绑定手机
     */
    BIND_PHONE,

    /**
     * 设置密码
     */
    SET_PWD,

    /**
     * 认证
     */
    AUTH
}
