/*
 * Timestamp helper; it makes a new formatter on each call because SimpleDateFormat is not
 * thread-safe, and Locale.US keeps the digits ASCII.
 */
package com.q1.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
