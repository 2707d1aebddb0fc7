/*
 * Static helpers for app identity: the SDK's own fixed version string, plus the host app's package
 * name, version name and label read through PackageManager.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.q1.common.Q1ContextWrapper;

public class AppUtils {
    /**
     * Version of this SDK, sent to the server and in reports.
     */
    public static final String SDK_VERSION = "1.0";

    public static String getVersion() {
        return SDK_VERSION;
    }

    public static String getPackName() {
        // Uses the global SDK context, so it needs the SDK context to be set.
        return Q1ContextWrapper.getContext().getPackageName();
    }

    /**
     * The game's versionName; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getApplicationName(Context context) {
        // String.valueOf turns the label CharSequence into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
