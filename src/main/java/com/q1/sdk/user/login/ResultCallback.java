/*
 * Callback carrying either a result or an error, both of type T.
 */
package com.q1.sdk.user.login;

public interface ResultCallback<T> {

    void onResult(T info);

    void onError(T code);
}
