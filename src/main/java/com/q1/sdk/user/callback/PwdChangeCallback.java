/*
 * A password change ends in one of three ways: completed, failed with a message, or aborted.
 */
package com.q1.sdk.user.callback;

public interface PwdChangeCallback {

    void onComplete();

    void onError(String errorMsg);

    void onAbort();
}
