/*
 * Reports a successful real-name check with the channel's integer result type.
 */
package com.q1.sdk.callback;

/**
 * Real-name result of a channel login; type is the channel's real-name value.
 */
public interface IQ1IDAuthCallback {
    void onAuthSuccess(int type);
}
