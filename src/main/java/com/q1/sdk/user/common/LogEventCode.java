/*
 * Short string codes that tag logged events. The string values, not the constant names, are what
 * get compared. LoginType uses the same literals, so for example its AUTO_LOGIN code equals
 * autoLoginCode, LAT.
 */
package com.q1.sdk.user.common;

/** 事件代码常量 */
public class LogEventCode {

    public static final String shareAccountCode = "SA";

    /**
     * PhoneLoginCode is PL, while LoginType.PHONE_LOGIN reports LP, the value of loginPhoneCode
     * below; the two must not be swapped.
     */
    public static final String phoneLoginCode = "PL";

    public static final String fastFinishCode = "FF";

    public static final String sendSmsCode = "SS";

    public static final String inputSuccessCode = "IS";

    public static final String realNameCode = "RG";

    public static final String sendFailCode = "SF";

    public static final String logOutCode = "LOF";

    public static final String userCenterCode = "UC";

    public static final String userAgreementCode = "UA";

    public static final String sdkInitCode = "SI";

    public static final String termsUrlCode = "TU";

    public static final String userRegisterCode = "UR";

    public static final String loginLinkCode = "LL";

    public static final String autoLoginCode = "LAT";

    public static final String noUiLoginCode = "LNU";

    /**
     * LoginType.getLoginTypeUI falls back to this value when a login type has an empty code.
     */
    public static final String unknownCode = "UNK";

    /**
     * Same literal as LoginType.ACCOUNT_LOGIN's code and the DialogType.LA constant name.
     */
    public static final String loginAttemptCode = "LA";

    public static final String accountAuthCode = "AA";

    public static final String accountCreateCode = "AC";

    public static final String fhCode = "FH";

    public static final String loginPageViewCode = "LPV";

    public static final String nhCode = "NH";

    public static final String guestAccountCode = "GA";

    public static final String loginOpenCode = "LO";

    public static final String loginPhoneCode = "LP";

    public static final String glCode = "GL";

    public static final String loginQqCode = "LQ";

    public static final String svCode = "SV";

    public static final String slCode = "SL";

    public static final String loginThirdCode = "LT";

    public static final String scCode = "SC";

    public static final String rnCode = "RN";

    /**
     * Holds the same RN as rnCode, so any comparison by value matches both and cannot tell the two
     * apart.
     */
    public static final String rnCodeAlt = "RN";

    public static final String bpvCode = "BPV";

    public static final String stCode = "ST";

    public static final String upCode = "UP";

    public static final String fsCode = "FS";

    public static final String fvCode = "FV";

    public static final String bpCode = "BP";

    public static final String spCode = "SP";

    public static final String pcCode = "PC";

    public static final String fcCode = "FC";


}
