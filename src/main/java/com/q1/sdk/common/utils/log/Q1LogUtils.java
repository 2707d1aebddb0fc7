/*
 * Thin forwarders for five log levels; the argument order differs, with the tag first here and the
 * message first in Q1Logger.
 */
package com.q1.sdk.common.utils.log;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;

/**
 * SDK log calls, handed to the log system (Q1Logger) under the caller's tag.
 */
public class Q1LogUtils {
    public static void v(Q1Tag tag, String msg) {
        Q1Logger.v(msg, tag);
    }

    public static void d(Q1Tag tag, String msg) {
        Q1Logger.d(msg, tag);
    }

    public static void i(Q1Tag tag, String msg) {
        Q1Logger.i(msg, tag);
    }

    public static void w(Q1Tag tag, String msg) {
        Q1Logger.w(msg, tag);
    }

    public static void e(Q1Tag tag, String msg) {
        Q1Logger.e(msg, tag);
    }
}
