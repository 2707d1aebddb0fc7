/*
 * Holds the one Gson the library shares: toJson and toBean wrap it, and toBean turns every parse
 * failure into null.
 */
package com.q1.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Type;

/**
 * Shared Gson. Numbers read into Object keep their exact text, so large ids survive a second conversion.
 */
public class GsonUtils {
    /**
     * LAZILY_PARSED_NUMBER keeps the digits as text, so 12345678901234567890 read into a Map
     * serializes back unchanged instead of as a rounded double.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Parses json into type; null when json is empty or does not parse.
     */
    @SuppressWarnings("unchecked")
    public static <T> T toBean(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return (T) GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
