/*
 * matches needs the whole text to be 11 ASCII digits; null gives false.
 */
package com.q1.sdk.utils;

public class MatcherUtils {
    /**
     * A mobile number: exactly 11 digits.
     */
    public static boolean isNumber11(String s) {
        return s != null && s.matches("\\d{11}");
    }
}
