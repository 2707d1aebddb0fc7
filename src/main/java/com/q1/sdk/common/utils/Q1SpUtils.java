/*
 * Read accessors over the older preferences file, each with a default for an absent key: empty
 * text, -1 for the login type, 0 for the bind-phone count, true for first login and false for the
 * flags. Per-user keys are the base name with the user id appended, e.g. "authTipStatus" and user
 * "u42" give "authTipStatusu42". The ad-init pair is the only writer: check with
 * isNeedReporterADInitState, report, then call saveReporterAdInitState with the same key and
 * action so the check turns false.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.Q1ContextWrapper;

/**
 * The SDK's older preferences file. Repositories copy these values into their own keys once
 * (AbsRepository.doMigrate); the ad-init report state is still kept here.
 */
public class Q1SpUtils {
    private static final String SP_NAME = "q1_sdk_sp";

    private static SharedPreferences sp() {
        Context context = Q1ContextWrapper.getContext();
        if (context == null) {
            throw new IllegalStateException("SDK not initialised: no context for preferences");
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getUuid() {
        return sp().getString("uuid", "");
    }

    public static String getAccessToken() {
        return sp().getString("accessToken", "");
    }

    public static String getRefreshToken() {
        return sp().getString("refreshToken", "");
    }

    public static String getSavePhone() {
        return sp().getString("savePhone", "");
    }

    public static int getLoginType() {
        return sp().getInt("loginType", -1);
    }

    public static boolean getFirstLogin() {
        return sp().getBoolean("firstLogin", true);
    }

    public static int getBindPhoneNumber(String userId) {
        return sp().getInt("bindPhoneNumber" + userId, 0);
    }

    public static String getAppVersion() {
        return sp().getString("appVersion", "");
    }

    public static boolean hasAgreePrivacyPolicy() {
        return sp().getBoolean("agreePrivacyPolicy", false);
    }

    public static boolean hasPolicy() {
        return sp().getBoolean("policy", false);
    }

    public static boolean shouldShowChannelPrivacyPolicy() {
        return sp().getBoolean("channelPrivacyPolicy", false);
    }

    public static boolean isReporterOnStart() {
        return sp().getBoolean("reporterOnStart", false);
    }

    public static boolean hasAuthTipStatus(String userId) {
        return sp().getBoolean("authTipStatus" + userId, false);
    }

    /**
     * True while the state last saved under key is not action, i.e. this state was not reported yet.
     */
    public static boolean isNeedReporterADInitState(String key, String action) {
        // E.g. with "init" saved under k, checking "init" gives false and "start" gives true; an
        // absent key compares against null, so any non-null action counts, and a null action never
        // does.
        return action != null && !action.equals(sp().getString(key, null));
    }

    public static void saveReporterAdInitState(String key, String action) {
        // apply saves in the background; a following isNeedReporterADInitState already sees the
        // new value.
        sp().edit().putString(key, action).apply();
    }
}
