/*
 * Two stores sit side by side. A static in-memory map guarded by the class lock is lost when the
 * process ends, while a private SharedPreferences file survives restarts. A preference write picks
 * the typed put for primitives and strings, removes the key for null and writes anything else as
 * Gson JSON. A read takes the raw stored object and converts it to the requested class when it is
 * not already that type.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store of the repositories: a process memory cache, and the SDK's SharedPreferences
 * file. A missing key reads as null. Preference values of other types than Boolean, Integer, Long,
 * Float and String are kept as JSON.
 */
public class Q1CacheUtils {
    private static final String SP_NAME = "q1_sdk_cache";
    /**
     * Shared by all callers and touched only inside the synchronized methods.
     */
    private static final Map<String, Object> sMemory = new HashMap<>();

    public static synchronized void setMemoryData(String key, Object value) {
        sMemory.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getMemoryData(String key, Type type) {
        // Unchecked cast: a value stored under another type fails only where the caller uses it,
        // with a ClassCastException.
        return (T) sMemory.get(key);
    }

    public static void setSPreferencesData(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, GsonUtils.toJson(value));
        }
        // apply writes to disk in the background, while reads through the same SharedPreferences
        // see the change at once.
        editor.apply();
    }

    public static <T> T getSPreferencesData(String key, Class<T> cls) {
        // getAll returns the raw stored object, so the type check below can tell a match from a
        // value stored under another type.
        Object value = prefs().getAll().get(key);
        if (value == null || cls.isInstance(value)) {
            // cls.cast(null) returns null, so an absent key reads as null.
            return cls.cast(value);
        }
        // stored under another type (e.g. an old String "3" read as Integer)
        return GsonUtils.toBean(String.valueOf(value), cls);
    }

    private static SharedPreferences prefs() {
        Context context = Q1ContextWrapper.getContext();
        if (context == null) {
            // Fails fast when the SDK context is not set yet, instead of a NullPointerException
            // deeper down.
            throw new IllegalStateException("SDK not initialised: no context for preferences");
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
