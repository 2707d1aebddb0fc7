/*
 * Plain mutable holder for a push registration result: code, message and token, with no
 * validation. In a fresh instance the code is 0 and the other fields are null, so it reads as
 * success until setCode is called.
 */
package com.q1.sdk.push.entity;

/**
 * Answer of getRegistrationId: code 0 with the registration id in token, otherwise an error code
 * and message.
 */
public class PushToken {
    private int code;
    private String msg;
    private String token;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
