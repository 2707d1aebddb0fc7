/*
 * Payment outcome, split into a normal response and an error response, each with a code and a
 * message.
 */
package com.q1.sdk.callback;

public interface IQ1SdkPayCallback {
    void onResponse(int code, String msg);

    void onErrorResponse(int code, String msg);
}
