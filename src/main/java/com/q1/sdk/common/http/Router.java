/*
 * Builds Q1 server URLs from one base URL and a command path. The base is resolved on first use
 * from the manifest meta-data unless setBaseUrl ran first, and it is made to end in a slash.
 * makeUrl and the red-packet page share it, and both accessors are synchronized on the class.
 */
package com.q1.sdk.common.http;

import com.q1.common.util.MetaUtils;

/**
 * Q1 server addresses: base URL (manifest meta-data Q1_HOST_URL, or setBaseUrl) + the command's path.
 */
public class Router {
    /**
     * Null until first resolved; all reads and writes go through the synchronized methods.
     */
    private static String sBaseUrl;

    /**
     * Server commands and their paths (method and body as the calling request sends them).
     */
    public enum Cmd {
        /**
         * Used by CommonApi.getInitConfig, the only request in this code that runs before login.
         */
        INIT_CONFIG("config/init"),
        // account
        ACCOUNT_EXIST("user/account/exist"),
        ACCOUNT_LOGIN("user/account/login"),
        ACCOUNT_RECOMMEND("user/account/recommend"),
        ACCOUNT_REGISTER("user/account/register"),
        REG_LOGIN("user/account/reglogin"),
        SET_ACCOUNT("user/account/set"),
        GUEST_LOGIN("user/guest/login"),
        REFRESH_TAKENS_3_1("user/token/refresh"),
        PHONE_LOGIN("user/phone/login"),
        PHONE_LOGIN_V2("user/phone/login/v2"),
        PHONE_QUICKLY_LOGIN("user/phone/quicklogin"),
        REQUEST_CAPTCHA("user/captcha/request"),
        SEND_CAPTCHA("user/captcha/send"),
        CHECK_CAPTCHAS("user/captcha/check"),
        BIND_CAPTCHA("user/captcha/bind"),
        BIND_MOBILE("user/mobile/bind"),
        BINDING_CHECK("user/binding/check"),
        BIND_PWD("user/password/bind"),
        UPDATE_OLD_PWD("user/password/update"),
        CHECK_OLD_PWD("user/password/checkold"),
        CHANGE_PWD("user/password/change"),
        CHANGE_PASSWORD("user/password/changetoken"),
        FIND_PWD("user/password/find"),
        REAL_NAME("user/realname"),
        ADDICATION("user/addiction"),
        GET_IS_LOGOFF("user/logoff/state"),
        RETRIEVE_ACCOUNT_FOR_CAPTCHA("user/retrieve/captcha"),
        RETRIEVE_ACCOUNT_FOR_CAPTCHA_LIST("user/retrieve/captcha/accounts"),
        RETRIEVE_ACCOUNT_ID_CARD_ACCOUNTLIST("user/retrieve/idcard/accounts"),
        RETRIEVE_ACCOUNT_CHECK_CAPTCHA_LOGIN("user/retrieve/captcha/login"),
        RETRIEVE_ACCOUNT_PWD("user/retrieve/password"),
        OPEN_TAP_LOGIN("user/open/taplogin"),
        OPEN_USER_LOGIN("user/open/login"),
        THIRD_LOGIN("user/third/login"),
        BIND_AUTH("user/open/bindauth"),
        DOUYIN_HISTORY_ACCOUNTINFO("user/douyin/history"),
        DOUYIN_ACCOUNT_RECOVER_NOTIFY("user/douyin/recover"),
        // user center
        HOST_MENU_URL("usercenter/menu"),
        MENU_SECOND_REQUEST("usercenter/menu/second"),
        GET_VIP_APPSETTING("usercenter/vip"),
        // red packet
        REDPACKET_ISEXIST("redpacket/exist"),
        REDPACKET_MAIN("redpacket/main"),
        REDPACKET_MAIN_TASK_DETAILS("redpacket/task/details"),
        REDPACKET_WALLET_RECORD("redpacket/wallet/records"),
        REDPACKET_WALLET_RECEIVE("redpacket/wallet/receive"),
        REDPACKET_WITHDRAW_RECORD("redpacket/withdraw/records"),
        REDPACKET_WITHDRAW_MAIN("redpacket/withdraw/main"),
        REDPACKET_WITHDRAW_TEMPLATE("redpacket/withdraw/templates"),
        REDPACKET_WITHDRAW("redpacket/withdraw"),
        REDPACKET_BIND_WXCHAT("redpacket/bind/wechat"),
        REDPACKET_BIND_ALIPAY("redpacket/bind/alipay"),
        // pay
        ORDER("pay/order"),
        GET_ORDER_STATUS("pay/order/status"),
        GET_COUPON_CODE("pay/coupon/code"),
        GET_COUPON_BALANCE("pay/coupon/balance"),
        COUPONLIST("pay/coupon/list"),
        MARKETING_CONSULT("pay/alipay/consult"),
        SAND_BOX_NOTIFY("pay/sandbox/notify"),
        CREATE_CODE("pay/qrcode"),
        // report, hot fix
        LOG_START_V2("report/start"),
        LOG_LOGIN_V2("report/user"),
        MENDER_PATCH("mender/patch/list");

        /**
         * A relative path without a leading slash. makeUrl joins it to the base, which always ends
         * in '/'.
         */
        private final String path;

        Cmd(String path) {
            this.path = path;
        }
    }

    /**
     * Example: a base of host/api gives host/api/config/init for INIT_CONFIG. This throws
     * IllegalStateException while no base URL can be found.
     */
    public static String makeUrl(Cmd cmd) {
        return getBaseUrl() + cmd.path;
    }

    /**
     * Page of the red-packet center (H5).
     */
    public static String getRedPacketH5Host() {
        // A page address outside the Cmd list, built on the same base URL.
        return getBaseUrl() + "h5/redpacket";
    }

    /**
     * The server base URL, always ending in "/".
     */
    public static synchronized String getBaseUrl() {
        if (sBaseUrl == null) {
            // Goes through setBaseUrl so the meta-data value gets the same null check and slash
            // handling as an explicit call.
            setBaseUrl(MetaUtils.getString("Q1_HOST_URL"));
        }
        return sBaseUrl;
    }

    /**
     * Points the SDK at another server (environment switch, tests).
     */
    public static synchronized void setBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            throw new IllegalStateException("no Q1 server URL: manifest meta-data Q1_HOST_URL is missing");
        }
        // Example: host/api and host/api/ both become host/api/, so paths are never joined with no
        // separator or with two.
        sBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }
}
