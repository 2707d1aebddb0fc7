/*
 * Holds the game's SDK settings in private fields that only the nested Builder writes and that the
 * getters read back. A Builder fills the one SdkConfig it creates, so every builder call changes
 * that same object, and build hands it out without a copy. Fields the Builder has no method for
 * keep their initial values: pid and loginType stay -1, needShowHint stays true, and logLevel,
 * webLoadingType, logcat and needToutiao stay 0 or false.
 */
package com.q1.sdk.entity;

import com.q1.sdk.callback.Q1Callback;

/**
 * The game's SDK settings, made with Builder and handed to Q1PlatformSDK.init. Unset values keep
 * the defaults below (the privacy policy is asked for).
 */
public class SdkConfig {
    private Q1Callback callback;
    private int environment;
    /**
     * Stays -1 until payType(int) sets it; the Builder stores any value it is given without
     * checking it.
     */
    private int payType = -1;
    /**
     * Glacier unless sdkType(...) replaces it; sdkType(null) would store null here.
     */
    private SdkTypeEnum sdkTypeEnum = SdkTypeEnum.Glacier;
    private int pid = -1;
    private int loginType = -1;
    private int logLevel;
    private int webLoadingType;
    private boolean logcat;
    private boolean needPrivacyPolicy = true;
    private boolean needShowHint = true;
    private boolean needToutiao;

    public Q1Callback getCallback() {
        return callback;
    }

    public int getEnvironment() {
        return environment;
    }

    public int getPayType() {
        return payType;
    }

    public SdkTypeEnum getSdkTypeEnum() {
        return sdkTypeEnum;
    }

    public int getPid() {
        return pid;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getWebLoadingType() {
        return webLoadingType;
    }

    public boolean isLogcat() {
        return logcat;
    }

    public boolean isNeedPrivacyPolicy() {
        return needPrivacyPolicy;
    }

    public boolean isNeedShowHint() {
        return needShowHint;
    }

    public boolean isNeedToutiao() {
        return needToutiao;
    }

    public static class Builder {
        /**
         * Created together with the builder, so one Builder always yields one SdkConfig; a second
         * config needs a new Builder.
         */
        private final SdkConfig config = new SdkConfig();

        /**
         * Each setter returns this so the calls chain, e.g. new
         * Builder().callback(cb).environment(1).build().
         */
        public Builder callback(Q1Callback callback) {
            config.callback = callback;
            return this;
        }

        public Builder environment(int environment) {
            config.environment = environment;
            return this;
        }

        public Builder payType(int payType) {
            config.payType = payType;
            return this;
        }

        public Builder sdkType(SdkTypeEnum sdkTypeEnum) {
            config.sdkTypeEnum = sdkTypeEnum;
            return this;
        }

        /**
         * Returns the builder's config; later builder calls still change it.
         */
        public SdkConfig build() {
            return config;
        }
    }
}
