/*
 * Callback that receives a single integer status code.
 */
package com.q1.sdk.user.login;

public interface StatusCallback {

    void onStatus(int code);
}
