/*
 * Mutable bean for the phone-binding query, with a message and a masked phone number for display;
 * toString prints all three fields.
 */
package com.q1.sdk.entity;

/**
 * Phone-binding state of the logged-in account: isbindphone -1 bound, 0 not bound.
 */
public class QueryPhoneModel {
    /**
     * An int field, so it stays 0, i.e. not bound, until set.
     */
    private int isbindphone;
    private String message;
    private String maskphone;

    public int getIsbindphone() {
        return isbindphone;
    }

    public void setIsbindphone(int isbindphone) {
        this.isbindphone = isbindphone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMaskphone() {
        return maskphone;
    }

    public void setMaskphone(String maskphone) {
        this.maskphone = maskphone;
    }

    @Override
    public String toString() {
        return "QueryPhoneModel{isbindphone=" + isbindphone + ", message=" + message + ", maskphone=" + maskphone + "}";
    }
}
