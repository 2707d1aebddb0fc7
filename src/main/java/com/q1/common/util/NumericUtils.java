/*
 * Lenient parsers that trim the text and return the default for null, malformed or out-of-range
 * input, e.g. " 7 " gives 7, and "3000000000" gives def for int.
 */
package com.q1.common.util;

public class NumericUtils {
    public static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseLong(String s, long def) {
        try {
            return s == null ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
