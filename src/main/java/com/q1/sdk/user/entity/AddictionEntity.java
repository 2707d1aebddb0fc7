/*
 * Holds a message, a real-name status, a remaining time and a type as plain fields, set and read
 * through accessors with no checks. The ints start at 0 and msg at null until set, so a reader
 * cannot tell an unset value from 0.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class AddictionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String msg;
    private int realNameStatus;
    private int remainTime;
    private int type;

    public String getMsg() {
        return this.msg;
    }

    public int getRealNameStatus() {
        return this.realNameStatus;
    }

    public int getRemainTime() {
        return this.remainTime;
    }

    public int getType() {
        return this.type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
