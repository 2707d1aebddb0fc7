/*
 * Login methods, each carrying a short event code that getLoginTypeUI reports. The codes are the
 * same literals as LogEventCode constants, such as LAT for autoLoginCode and LL for loginLinkCode.
 */
package com.q1.sdk.user.common.login;

import android.text.TextUtils;

import com.q1.sdk.common.constants.enums.ILoginTypeUIEnum;
import com.q1.sdk.user.common.LogEventCode;

/**
 * <p>
 * <b>通用登录类型定义</b><br>
 *
 */
public enum LoginType implements ILoginTypeUIEnum {
    /**
     * 自动登录
     */
    AUTO_LOGIN("LAT"),

    /**
     * 无界面登录
     */
    NO_UI_LOGIN("LNU"),

    /**
     * 一键登陆
     */
    ONE_KEY_LOGIN("LL"),

    /**
     * 手机号登陆
     */
    PHONE_LOGIN("LP"),

    /**
     * 账号登陆
     */
    ACCOUNT_LOGIN("LA"),

    /**
     * 分享账号登陆
     */
    SHARE_ACCOUNT_LOGIN("SA"),

    /**
     * 第三方登陆
     */
    THIRD_LOGIN("LT"),

    /**
     * 其他方式登录
     */
    OTHER_WAY_LOGIN("LO"),

    /**
     * Q1AD_SESSION登陆
     */
    @Deprecated
    Q1_AD_SESSION_LOGIN(""),

    ;
    private final String loginTypeCode;

    LoginType(String loginTypeCode){
        this.loginTypeCode = loginTypeCode;
    }

    @Override
    public String getLoginTypeUI(){
        // Q1_AD_SESSION_LOGIN has an empty code, so it reports UNK. TextUtils.isEmpty treats null
        // the same way.
        if(TextUtils.isEmpty(loginTypeCode)){
            return LogEventCode.unknownCode;
        }else {
            return loginTypeCode;
        }
    }
}
