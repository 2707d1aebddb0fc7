/*
 * Request result: the parsed data with the server message, or a failure code with a message.
 */
package com.q1.sdk.callback;

/**
 * Business-level result of an SDK request: the parsed data and the server message, or a code.
 */
public interface InnerCallback<T> {
    void onSuccess(T data, String msg);

    void onFailure(int code, String msg);
}
