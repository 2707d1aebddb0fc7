/*
 * Caches the manifest meta-data bundle in init and answers typed lookups from it. Before init, or
 * when the manifest has no meta-data, the empty default bundle makes getString return null,
 * getBoolean false and getInt its default.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data (loaded once by init).
 */
public class MetaUtils {
    private static Bundle sMeta = new Bundle();

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                sMeta = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            CommLogUtils.e(com.q1.common.logsys.entity.Q1Tag.Q1_INIT, "meta-data not readable: " + e);
        }
    }

    public static String getString(String key) {
        Object value = sMeta.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static boolean getBoolean(String key) {
        Object value = sMeta.get(key);
        // Non-Boolean values are read from their text: a String "true" gives true, and a missing
        // key becomes "null", which gives false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public static int getInt(String key, int def) {
        Object value = sMeta.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        // Covers values stored as text, e.g. "42" gives 42; a Float such as 1.5 fails to parse and
        // returns def.
        return NumericUtils.parseInt(value == null ? null : String.valueOf(value), def);
    }
}
