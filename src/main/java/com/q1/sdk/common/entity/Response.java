/*
 * Generic wrapper for every Q1 server answer: an integer code, a message and a payload of type T,
 * with success decided by the code alone.
 */
package com.q1.sdk.common.entity;

/**
 * Envelope of the Q1 server's JSON answers: {"code":0,"message":"...","data":...}; code 0 is success.
 */
public class Response<T> {
    private int code;
    private String message;
    private T data;

    /**
     * A body without a code key leaves code at its default 0, so it also counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
