/*
 * Looks up resources in the application context's package: ids by name and type through
 * getIdentifier, and strings by id or by name. Every call needs the SDK context, otherwise it
 * throws IllegalStateException.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.q1.common.Q1ContextWrapper;

/**
 * Resources of the SDK's application, by id or by name (a missing name gives id 0).
 */
public class ResUtils {
    public static Resources getResources() {
        return context().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(String name) {
        // A name that does not exist resolves to id 0, and getString(0) then throws
        // Resources.NotFoundException.
        return getString(getId(name, "string"));
    }

    public static int getDrawable(String name) {
        return getId(name, "drawable");
    }

    public static int getMipmap(String name) {
        return getId(name, "mipmap");
    }

    private static int getId(String name, String type) {
        Context context = context();
        // Searches the host app's package name, so only resources merged into that package are
        // found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static Context context() {
        Context context = Q1ContextWrapper.getContext();
        if (context == null) {
            throw new IllegalStateException("SDK not initialised: no context for resources");
        }
        return context;
    }
}
