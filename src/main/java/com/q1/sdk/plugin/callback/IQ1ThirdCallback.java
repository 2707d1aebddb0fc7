/*
 * Single result callback that carries a numeric code and a message.
 */
package com.q1.sdk.plugin.callback;

/**
 * Answer of a third-party game-platform feature (moments, achievements, update).
 */
public interface IQ1ThirdCallback {
    void onResult(int code, String msg);
}
