/*
 * Carries the init config parsed from the INIT_CONFIG answer: login page choice, UI switches,
 * bind-phone and real-name rules, visitor pay, emulator bans and the pay channel list. Nothing
 * here is written after parsing. Nested AuthEntity and PayEntity objects hold the reward and pay
 * sections, and EmulatorHelper combines the emulator flags with its device check.
 */
package com.q1.sdk.common.entity;

import java.util.List;

/**
 * The init config the Q1 server sends (data of INIT_CONFIG). Missing keys read as 0/false/null.
 */
public class InitConfigEntity {
    /** login page shown first: 1 first page, 2 second page, 3 whichever is enabled */
    private int loginMainPage;
    private boolean showLoginUiPolicy;
    private boolean showRegistration;
    private boolean showLogoDisplay;
    /** security-upgrade (bind phone) state; 3 offers switching login instead of skipping */
    private int bindMobileState;
    private boolean forceAuth;
    /**
     * Nested real-name reward block. It is null when the key is missing, so callers must check it
     * before calling getAuthList.
     */
    private AuthEntity auth;
    private boolean showAuthenticationVideo;
    private boolean openCustomKeyboardAndroid;
    /** visitor pay prompt: 2 lets the visitor pay directly, 3 only cancel */
    private int visitorPay;
    private String floatBtnSchemeId;
    private boolean vipOpen;
    /** when the age-rating pop-up shows: 0 never, 1 by the SDK, 2 by the game */
    private int ageAppropriateShowMoment;
    /**
     * These take effect only together with EmulatorHelper.isEmulator(): isForbidLogin and
     * isForbidRegister return true only when both the device check and the flag hold.
     */
    private boolean simulatorLoginForbid;
    private boolean simulatorRegisterForbid;
    /**
     * Channels in the order the server sends them. PayEntity's setter lets a caller rewrite a
     * channel's tip text in place after parsing.
     */
    private List<PayEntity> payShow;

    public int getLoginMainPage() {
        return loginMainPage;
    }

    public boolean isShowLoginUiPolicy() {
        return showLoginUiPolicy;
    }

    public boolean isShowRegistration() {
        return showRegistration;
    }

    public boolean isShowLogoDisplay() {
        return showLogoDisplay;
    }

    public int getBindMobileState() {
        return bindMobileState;
    }

    public boolean isForceAuth() {
        return forceAuth;
    }

    public AuthEntity getAuth() {
        return auth;
    }

    public boolean isShowAuthenticationVideo() {
        return showAuthenticationVideo;
    }

    public boolean isOpenCustomKeyboardAndroid() {
        return openCustomKeyboardAndroid;
    }

    public int getVisitorPay() {
        return visitorPay;
    }

    public String getFloatBtnSchemeId() {
        return floatBtnSchemeId;
    }

    public boolean isVipOpen() {
        return vipOpen;
    }

    public int getAgeAppropriateShowMoment() {
        return ageAppropriateShowMoment;
    }

    public boolean isSimulatorLoginForbid() {
        return simulatorLoginForbid;
    }

    public boolean isSimulatorRegisterForbid() {
        return simulatorRegisterForbid;
    }

    public List<PayEntity> getPayShow() {
        return payShow;
    }
}
