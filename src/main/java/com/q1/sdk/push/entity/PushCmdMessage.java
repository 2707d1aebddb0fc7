/*
 * Mutable holder that pairs a command code with a message string, an error code and an optional
 * Bundle of extra values; fields that are never set stay 0 or null.
 */
package com.q1.sdk.push.entity;

import android.os.Bundle;

public class PushCmdMessage {
    private int cmd;
    private String msg;
    private int errorCode;
    private Bundle extra;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Bundle getExtra() {
        return extra;
    }

    /**
     * Stores the Bundle reference itself, so later changes to that Bundle show through getExtra.
     */
    public void setExtra(Bundle extra) {
        this.extra = extra;
    }
}
