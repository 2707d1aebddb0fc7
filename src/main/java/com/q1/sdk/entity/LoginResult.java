/*
 * Mutable login result passed to the game; userInfo stays null until setUserInfo is called, and
 * toString prints it through its own toString.
 */
package com.q1.sdk.entity;

/**
 * Login outcome for the game: result 0 is success and carries the user.
 */
public class LoginResult {
    private int result;
    private String message;
    private UserInfo userInfo;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "LoginResult{result=" + result + ", message=" + message + ", userInfo=" + userInfo + "}";
    }
}
