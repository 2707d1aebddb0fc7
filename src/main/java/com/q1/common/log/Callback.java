package com.q1.common.log;

/**
 * Receives every message a Logger handles, by level.
 */
public interface Callback {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
