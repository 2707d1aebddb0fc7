/*
 * Numeric constants for the user module. The list mixes HTTP-style status codes, app error codes,
 * generic small numbers and third-party platform ids and names.
 */
package com.q1.sdk.user.common;

/**
 * 用户模块数值常量
 */
public class ResultCode {
        /**
         * 500, 403 and 401 match the HTTP status codes for server error, forbidden and
         * unauthorized.
         */
        public static final int serverErrorCode = 500;

    public static final int forbiddenCode = 403;

    public static final int unauthorizedCode = 401;

    public static final int appErrorCode = 1024;

    public static final int appWarnCode = 1025;

    /**
     * Many names here share a value: oneValue, oneValueB, oneCodeAlt and several others all equal
     * 1. Two such names therefore cannot both be case labels in one switch, because Java rejects
     * duplicate case values.
     */
    public static final int sceneSevenCode = 7;

    public static final int sceneTwoCode = 2;

    public static final int sceneThreeCode = 3;

    public static final int requestErrorCode = 1001;

    public static final int paramErrorCode = 1002;

    public static final int networkErrorCode = 1003;

    public static final int sceneFourCode = 4;

    public static final int sceneFiveCode = 5;

    public static final int sceneSixCode = 6;

    public static final int sceneEightCode = 8;

    /**
     * -12345 is a fallback error value. It lies outside every other code listed here, so it cannot
     * be confused with one of them.
     */
    public static final int unknownErrorCode = -12345;

    /**
     * DefaultMode and currentMode are not final, so any code can change them at runtime.
     * CurrentMode starts at 0, Java's default for an int field, until something assigns it.
     */
    public static int defaultMode = 1;

    public static int currentMode;

    public static final int stateOne = 1;

    public static final int stateTwo = 2;

    public static final int stateThree = 3;

    public static final int typeOne = 1;

    public static final int typeTwo = 2;

    public static final int zeroCode = 0;

    public static final int oneCode = 1;

    public static final int zeroCodeAlt = 0;

    public static final int oneValue = 1;

    public static final int twoValue = 2;

    public static final int threeValue = 3;

    public static final int fourValue = 4;

    public static final int fiveValue = 5;

    public static final int sixValue = 6;

    public static final int sevenValue = 7;

    public static final int eightValue = 8;

    public static final int minusOneValue = -1;

    public static final int nineValue = 9;

    public static final int tenValue = 10;

    public static final int code99 = 99;


    public static final int oneValueB = 1;

    public static final int twoValueB = 2;

    public static final int minusHundredCode = -100;

    public static final int minusTwoHundredCode = -200;

    public static final int code60001 = 60001;

    /**
     * This is a double, so comparing it with an int promotes the int, and fractional values such
     * as 79.5 compare exactly.
     */
    public static final double thresholdEighty = 80.0;

    public static final int oneValueC = 1;

    public static final int twoValueC = 2;

    public static final int threeValueB = 3;

    public static final int fourValueB = 4;

    public static final int fiveValueB = 5;

    public static final int sixValueB = 6;

    public static final int sevenValueB = 7;

    public static final int minusOneValueB = -1;

    public static final int code113 = 113;

    public static final int code112 = 112;

    public static final int code114 = 114;

    public static final int code118 = 118;

    public static final int code116 = 116;

    public static final int code115 = 115;

    public static final int code117 = 117;

    public static final int flagOne = 1;

    public static final int flagTwo = 2;

    public static final int flagThree = 3;

    /**
     * The platform ids are mutable statics, unlike the final constants, so callers read their
     * current value at runtime instead of a compiled-in copy. Ids 1 to 5 match the five platform
     * name strings below by name; ids 6 to 8 have no string here.
     */
    public static int platformQqId = 1;

    public static int platformWeixinId = 2;

    public static int platformTaptapId = 3;

    public static int platformShanyanId = 4;

    public static int platformDouyinId = 5;

    public static int platformSixId = 6;

    public static int platformSevenId = 7;

    public static int platformEightId = 8;

    public static String qqPlatform = "qq";

    public static String weixinPlatform = "weixin";

    public static String taptapPlatform = "taptap";

    public static String shanyanPlatform = "shanyan";

    public static String douyinPlatform = "douyin";

    public static final int oneCodeAlt = 1;

    /**
     * The value is negative, -1101, so a comparison must use the sign as stored.
     */
    public static final int code1101 = -1101;

    public static final int code2000 = 2000;

    public static final int oneCodeB = 1;

    public static final int twoCodeB = 2;

    public static final int oneCodeC = 1;

    public static final int zeroCodeB = 0;

    public static final int twoCodeC = 2;

    public static final int zeroCodeC = 0;

    public static final int oneCodeD = 1;

    public static final int threeCode = 3;

    public static final int code1000 = 1000;

    public static final int zeroCodeD = 0;

    public static final int oneCodeE = 1;

    public static final int twoCodeD = 2;

    public static final int threeCodeB = 3;

    public static final int code1011 = 1011;

    public static final int code1022 = 1022;

    public static final int oneCodeF = 1;

    public static final int twoCodeE = 2;

    public static final int oneCodeG = 1;

    public static final int twoCodeF = 2;

    public static final int threeCodeC = 3;

    public static final int code11 = 11;

    public static final int zeroCodeE = 0;

    public static final int code111 = 111;
}
