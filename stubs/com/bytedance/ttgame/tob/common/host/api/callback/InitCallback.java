/*
 * Stand-in for the ByteDance (Douyin) game SDK's init callback.
 */
package com.bytedance.ttgame.tob.common.host.api.callback;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
