/*
 * Formats a message followed by the current call stack, taken from a Throwable that is created but
 * never thrown; the top frame is getStackTrace itself.
 */
package com.q1.sdk.common.utils;

import android.util.Log;

/**
 * The message followed by the stack of the calling thread.
 */
public class StackUtils {
    public static String getStackTrace(String message) {
        return message + "\n" + Log.getStackTraceString(new Throwable());
    }
}
