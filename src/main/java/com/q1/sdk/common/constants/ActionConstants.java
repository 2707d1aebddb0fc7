/*
 * Shared string constants. The first group are the keys under which app, device and identifier
 * values appear in the public report params; the last group are names for third-party login
 * integrations and their init outcome actions.
 */
package com.q1.sdk.common.constants;

/**
 * Keys of the public report params, and third-party action names.
 */
public class ActionConstants {
    /**
     * Keys of the public report params; the values are the exact field names written into a
     * report.
     */
    public static final String APP_ID = "appid";
    public static final String PID = "pid";
    public static final String OS = "os";
    public static final String MOD = "mod";
    public static final String VER = "ver";
    public static final String UUID = "uuid";
    public static final String OLD_UUID = "olduuid";
    public static final String RAD_ID = "radid";
    public static final String RS_ID = "rsid";
    public static final String MAC = "mac";
    public static final String LOCATION = "location";
    public static final String OA_ID = "oaid";
    public static final String IMEI1 = "imei1";
    public static final String ANDROID_ID = "androidid";

    /**
     * Name of a third-party integration and of its init success and failure actions.
     */
    public static final String Q1_NAME_DOUYIN = "douyin";
    public static final String Q1_THIRD_INIT_SUC = "thirdInitSuc";
    public static final String Q1_THIRD_INIT_FAILED = "thirdInitFailed";
}
