/*
 * Receives a loaded value together with a message text.
 */
package com.q1.sdk.user.callback;

public interface DataCallback<T> {

    void onData(T data, String msg);
}
