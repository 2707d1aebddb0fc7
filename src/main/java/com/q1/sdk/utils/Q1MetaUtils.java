/*
 * Each method reads one manifest meta-data key through MetaUtils at call time; nothing is cached
 * here.
 */
package com.q1.sdk.utils;

import com.q1.common.util.MetaUtils;

/**
 * The SDK's manifest meta-data (read through MetaUtils, loaded at app start).
 */
public class Q1MetaUtils {
    public static String appId() {
        return MetaUtils.getString("Q1_APP_ID");
    }

    public static String appKey() {
        return MetaUtils.getString("Q1_APP_KEY");
    }

    public static String couponKey() {
        return MetaUtils.getString("Q1_COUPON_KEY");
    }

    /** Base URL of the Q1 server. */
    public static String hostProUrl() {
        return MetaUtils.getString("Q1_HOST_URL");
    }

    public static int pid() {
        // -1 is returned when MetaUtils has no int for this key.
        return MetaUtils.getInt("Q1_Pid", -1);
    }

    /** A review ("ban shu") build: minors get the addiction tip. */
    public static boolean isBanShu() {
        return MetaUtils.getBoolean("Q1_BANSHU");
    }

    /** Whether the login screen may fill the phone number from the clipboard. */
    public static boolean isOpenPaste() {
        return MetaUtils.getBoolean("Q1_OPEN_PASTE");
    }
}
