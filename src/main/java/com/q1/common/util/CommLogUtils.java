/*
 * Writes to logcat under the single tag Q1Common and prefixes each message with the Q1Tag name,
 * e.g. "[Q1_REPORT] post ... failed", so filter on the bracketed name.
 */
package com.q1.common.util;

import android.util.Log;

import com.q1.common.logsys.entity.Q1Tag;

/**
 * Logcat output of the common library itself (kept off the SDK log pipeline, which uses this library).
 */
public class CommLogUtils {
    private static final String TAG = "Q1Common";

    public static void d(Q1Tag tag, String msg) {
        Log.d(TAG, "[" + tag.name() + "] " + msg);
    }

    public static void w(Q1Tag tag, String msg) {
        Log.w(TAG, "[" + tag.name() + "] " + msg);
    }

    public static void e(Q1Tag tag, String msg) {
        Log.e(TAG, "[" + tag.name() + "] " + msg);
    }
}
