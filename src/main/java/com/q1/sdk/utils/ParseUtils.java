/*
 * Each method trims, parses and returns the default on any exception, including the
 * NullPointerException that a null text raises on trim.
 */
package com.q1.sdk.utils;

/**
 * Number parsing that falls back to a default for null or malformed text.
 */
public class ParseUtils {
    public static int stringToInt(String s, int def) {
        try {
            // E.g. " 42 " gives 42, while "4.2" or "3000000000", which exceeds int, gives def.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long stringToLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static double stringToDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
