/*
 * Small string helpers: joining a map into query-style text, masking 11-character phone numbers
 * and comparing strings where null equals null.
 */
package com.q1.sdk.common.utils;

import java.util.Map;

public class StringUtil {
    /**
     * "k1=v1&k2=v2" in the map's order; a null value is written as an empty string.
     */
    public static String convertMap2String(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // A null map gives an empty string.
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are written as they are, without URL encoding; e.g. {a=1, b=null}
            // gives "a=1&b=".
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    /**
     * 11-digit phone with the middle four digits hidden: 13812345678 -> 138****5678; other text unchanged.
     */
    public static String getStarMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        // substring(7) keeps the last four characters after the three shown and four hidden.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static boolean equals(String a, String b) {
        // Two nulls are equal; null and any non-null string are not.
        return a == null ? b == null : a.equals(b);
    }
}
