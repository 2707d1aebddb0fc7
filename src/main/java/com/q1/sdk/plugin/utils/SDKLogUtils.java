/*
 * Thin wrappers that send plugin-layer messages to Q1LogUtils at info, warning and error level,
 * all under the single Q1SDK_Android tag.
 */
package com.q1.sdk.plugin.utils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * Logging of the plugin layer.
 */
public class SDKLogUtils {
    public static void i(String msg) {
        Q1LogUtils.i(Q1Tag.Q1SDK_Android, msg);
    }

    public static void w(String msg) {
        Q1LogUtils.w(Q1Tag.Q1SDK_Android, msg);
    }

    public static void e(String msg) {
        Q1LogUtils.e(Q1Tag.Q1SDK_Android, msg);
    }
}
