/*
 * Generic result: the data on success, otherwise a numeric code and a message.
 */
package com.q1.sdk.callback;

/**
 * Result of an open-API call made by the game.
 */
public interface IQ1Callback<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}
