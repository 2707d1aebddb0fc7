/*
 * Logs push-module messages to the Android Log at info and warning level under the tag Q1PUSH.
 */
package com.q1.sdk.push.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Q1PUSH";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
