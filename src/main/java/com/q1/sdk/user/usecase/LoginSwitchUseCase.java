/*
 * Maps numbered login types and pages onto the switches held by AccountUseCase2, so callers can
 * ask by number.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.common.data.cache.CacheFactory;

/**
 * Login ways by saved-account login type (2 account, 7 WeChat, 8 QQ, 9 TapTap, 10 Douyin) and by
 * login page (1 account / quick, 2 phone).
 */
public class LoginSwitchUseCase {

    /**
     * Obtained on every call, so each answer reads the current AccountUseCase2 flags.
     */
    private static AccountUseCase2 flags() {
        return CacheFactory.obtainUseCase(AccountUseCase2.class);
    }

    public boolean isLoginType2Enabled() {
        return flags().isAccountLoginEnabled();
    }

    public boolean isLoginType7Enabled() {
        return flags().isWeixinEnabled();
    }

    public boolean isLoginType8Enabled() {
        return flags().isQqEnabled();
    }

    public boolean isLoginType9Enabled() {
        return flags().isTaptapEnabled();
    }

    public boolean isLoginType10Enabled() {
        return flags().isDouyinEnabled();
    }

    /**
     * The account / quick page counts as on when either of its two ways is on.
     */
    public boolean isFirstPageEnabled() {
        return flags().isAccountLoginEnabled() || flags().isQuickLoginEnabled();
    }

    public boolean isSecondPageEnabled() {
        return flags().isPhoneEnabled();
    }
}
