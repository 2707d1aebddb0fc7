/*
 * Generic single-method callback that delivers a push operation result of type T.
 */
package com.q1.sdk.push.callback;

public interface PushResultCallback<T> {

    /**
     * 推送结果回调接口
     */
    void onResult(T result);
}
