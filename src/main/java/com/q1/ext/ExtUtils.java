/*
 * Caches the app's manifest meta-data Bundle in a static field when init runs; the typed getters
 * then read keys from it and fall back to a default value. init must run first. Until then the
 * field is null, and it is also null when the manifest declares no meta-data. In both cases the
 * Bundle call throws NullPointerException, which the getter's catch absorbs, so every lookup
 * returns its default.
 */
package com.q1.ext;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class ExtUtils {
    private static Bundle sMetaBundle;

    public static void init(Context context) {
        try {
            sMetaBundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ExtUtils", "init: exception");
            // With an empty Bundle, every later lookup yields its default instead of throwing.
            sMetaBundle =new Bundle();
        }

    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }


    public static boolean getBoolean(String key, boolean defValue) {
        try {
            return sMetaBundle.getBoolean(key, defValue);
        } catch (Exception e) {
            // ignore
        }

        return defValue;
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }


    public static int getInt(String key, int defValue) {
        try {
            return sMetaBundle.getInt(key, defValue);
        } catch (Exception e) {
            // ignore
        }

        return defValue;
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }



    /**
     * The int default widens to long, and Bundle.getLong returns that default when the stored
     * value is not a Long.
     */
    public static long getLong(String key, int defValue) {
        try {
            return sMetaBundle.getLong(key, defValue);
        } catch (Exception e) {
            // ignore
        }

        return defValue;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        try {
            return sMetaBundle.getString(key, defValue);
        } catch (Exception e) {
            // ignore
        }

        return defValue;
    }
}
