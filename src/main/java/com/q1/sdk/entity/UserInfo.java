/*
 * Plain account record handed to the game: every field has a getter and a setter, and the class is
 * Serializable, so the object can be passed on or stored as bytes. The fields hold whatever the
 * setters were given; nothing here validates them or ties them to each other, so isVisitor and
 * isBindMobile can disagree with userName or mobile.
 */
package com.q1.sdk.entity;

import java.io.Serializable;

/**
 * The logged-in account as the SDK hands it to the game (built by the user module after login).
 */
public class UserInfo implements Serializable {
    private String userId;
    private String userName;
    /**
     * session, mobile, extra and openInfo stay null, the flags false and the ints 0 until the
     * setters run.
     */
    private String session;
    private String mobile;
    private boolean bindMobile;
    private boolean visitor;
    /**
     * noneKid and readNameStatus are kept as raw ints; this class puts no range on them.
     */
    private int noneKid;
    private int readNameStatus;
    private boolean newUser;
    private String extra;
    private String openInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    public int getNoneKid() {
        return noneKid;
    }

    public void setNoneKid(int noneKid) {
        this.noneKid = noneKid;
    }

    public int getReadNameStatus() {
        return readNameStatus;
    }

    public void setReadNameStatus(int readNameStatus) {
        this.readNameStatus = readNameStatus;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    @Override
    public String toString() {
        // Prints only userId, userName, visitor and newUser, so session, mobile, extra and
        // openInfo never reach logs through toString.
        return "UserInfo{userId=" + userId + ", userName=" + userName + ", visitor=" + visitor + ", newUser=" + newUser + "}";
    }
}
