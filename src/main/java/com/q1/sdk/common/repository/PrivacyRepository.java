/*
 * Persists three independent privacy flags in shared preferences, each under its own key, so
 * setting one leaves the others unchanged.
 */
package com.q1.sdk.common.repository;

import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

/**
 * Privacy answers, kept across launches: the SDK privacy policy, the channel's privacy policy, and
 * the agreement box ticked on the login pages.
 */
public class PrivacyRepository extends AbsRepository {
    private static final String AGREED_KEY = "PrivacyRepository_PrivacyAgreed";
    private static final String CHANNEL_AGREED_KEY = "PrivacyRepository_ChannelPrivacyAgreed";
    private static final String CHECKED_KEY = "PrivacyRepository_CheckedPrivacy";

    public boolean isPrivacyAgreed() {
        return read(AGREED_KEY);
    }

    public void setPrivacyAgreed(boolean agreed) {
        // Stores false as well as true, so a withdrawn agreement is kept.
        Q1CacheUtils.setSPreferencesData(AGREED_KEY, agreed);
    }

    public boolean isChannelPrivacyAgreed() {
        return read(CHANNEL_AGREED_KEY);
    }

    public void setChannelPrivacyAgreed(boolean agreed) {
        Q1CacheUtils.setSPreferencesData(CHANNEL_AGREED_KEY, agreed);
    }

    public boolean isCheckedPrivacy() {
        return read(CHECKED_KEY);
    }

    public void setCheckedPrivacy(boolean checked) {
        Q1CacheUtils.setSPreferencesData(CHECKED_KEY, checked);
    }

    private static boolean read(String key) {
        // Only a stored true counts; a missing value reads as false, so on a first launch every
        // flag is unset until its setter runs.
        return Boolean.TRUE.equals(Q1CacheUtils.getSPreferencesData(key, Boolean.class));
    }
}
