/*
 * Converts strings to and from Base64 over UTF-8 bytes; null input comes back as null in both
 * directions.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of UTF-8 text, without line breaks; decode returns "" for text that is not Base64.
 */
public class Base64Util {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            // Malformed input, such as characters outside the Base64 alphabet, makes Base64.decode
            // throw IllegalArgumentException, which ends here.
            return "";
        }
    }
}
