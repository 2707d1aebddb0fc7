/*
 * Bean recording one connection result: host, cost, state, numeric code and message, set and read
 * through plain accessors with no checks or other logic.
 */
package com.q1.sdk.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class ConnectedListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String host;
    private int cost;
    private int state;
    /**
     * Held as a long, unlike the int cost and state; unset fields read as 0 or null.
     */
    private long code;
    private String message;

    public long getCode() {
        return code;
    }

    public int getCost() {
        return cost;
    }

    public String getHost() {
        return host;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }
}
