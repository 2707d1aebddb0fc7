/*
 * The public methods share parse, toMillis and format. Text becomes epoch milliseconds, or null
 * when it can't, and milliseconds become text in the default locale and time zone.
 */
package com.q1.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the SDK screens and requests. Server dates come as "yyyy-MM-dd..." text or as
 * epoch seconds / milliseconds.
 */
public class TimeUtils {
    /** Current time in epoch seconds, as text. */
    public static String getNowTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** "yyyy-MM-dd HH:mm" of an epoch time in seconds or milliseconds. */
    public static String conversionTime(long time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /** "yyyy.MM.dd" of a server date. */
    public static String transformDate(String date) {
        Long millis = parse(date);
        // Null, blank or unparsable text comes back as it was given.
        return millis == null ? date : format("yyyy.MM.dd", millis);
    }

    public static boolean isToday(String date) {
        Long millis = parse(date);
        // Compares calendar days in the default time zone; an unparsable date is never today.
        return millis != null && format("yyyyMMdd", millis).equals(format("yyyyMMdd", System.currentTimeMillis()));
    }

    private static long toMillis(long time) {
        // Values below 100000000000 are taken as seconds: 1500 becomes 1500000, while 150000000000
        // stays as milliseconds.
        return time < 100000000000L ? time * 1000 : time;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static Long parse(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        String s = date.trim();
        if (s.matches("\\d+")) {
            return toMillis(Long.parseLong(s));
        }
        try {
            // Only the first 10 characters are parsed, so any time part after the date is dropped;
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(s.length() > 10 ? s.substring(0, 10) : s).getTime();
        } catch (Exception e) {
            return null;
        }
    }
}
