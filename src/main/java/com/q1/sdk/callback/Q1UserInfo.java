/*
 * The logged-in player. session, userId and pid are fixed at construction; openInfo is optional,
 * set later, and null until then.
 */
package com.q1.sdk.callback;

/**
 * The logged-in player as the game receives it.
 */
public class Q1UserInfo {
    private final String session;
    private final int userId;
    private final int pid;
    private String openInfo;

    public Q1UserInfo(String session, int userId, int pid) {
        this.session = session;
        this.userId = userId;
        this.pid = pid;
    }

    public String getSession() {
        return session;
    }

    public int getUserId() {
        return userId;
    }

    public int getPid() {
        return pid;
    }

    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    @Override
    public String toString() {
        // Prints all four fields, including the full session value.
        return "Q1UserInfo{session=" + session + ", userId=" + userId + ", pid=" + pid + ", openInfo=" + openInfo + "}";
    }
}
