/*
 * Stores privacy, start-report and authentication-tip flags in shared preferences through
 * Q1CacheUtils, under keys built from one class prefix. Boolean getters read back a nullable
 * Boolean and treat an absent value as false. The authentication-tip flag is kept per user by
 * appending UserRepository's current user id, so it only means something once that id is set.
 * doMigrate copies values from the older Q1SpUtils store into these keys.
 */
package com.q1.sdk.user.repository;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.Q1SpUtils;

public class AddictionRepository extends AbsRepository {
    
    private static final String keyPrefix = "AddictionRepository.";
    /**
     * Dots become underscores, so the base is "AddictionRepository_" and, for example,
     * checkedPrivacyKey is "AddictionRepository_CheckedPrivacy".
     */
    private static final String keyBase = keyPrefix.replace(".", "_");
    
    private static final String agreePrivacyKey = keyBase + "AgreePrivacy";
    private static final String checkedPrivacyKey = keyBase + "CheckedPrivacy";
    private static final String channelPrivacyKey = keyBase + "ChannelPrivacy";
    private static final String protocolVersionKey = keyBase + "ProtocolVersion";
    private static final String protocolVersionUpdateKey = keyBase + "ProtocolVersionUpdate";
    private static final String reportOnStartKey = keyBase + "ReportOnStart";
    private static final String authTipStatusKey = keyBase + "AuthTipStatus";
    private static final String idCardKey = keyBase + "IdCard";
    private static final String latestShowWelcomeKey = keyBase + "LatestShowWelcome";

    public void setCheckedPrivacy(boolean result) {
        Q1CacheUtils.setSPreferencesData(checkedPrivacyKey, result);
    }
    
    public boolean isCheckedPrivacy() {
        Boolean result = Q1CacheUtils.getSPreferencesData(checkedPrivacyKey, Boolean.class);
        return result == null ? false : result;
    }
    
    public void setReportOnStart(boolean result) {
        Q1CacheUtils.setSPreferencesData(reportOnStartKey, result);
    }
    
    public boolean isReportOnStart() {
        Boolean result = Q1CacheUtils.getSPreferencesData(reportOnStartKey, Boolean.class);
        return result == null ? false : result;
    }
    
    public void setAuthTipStatus(boolean result) {
        // The key is the prefix plus the current user id, so user "42" writes
        // "AddictionRepository_AuthTipStatus42" and each user sees a separate flag.
        Q1CacheUtils.setSPreferencesData(authTipStatusKey+CacheFactory.obtainRepository(UserRepository.class).getUserId(), result);
    }
    
    public boolean isAuthTipStatus() {
        Boolean result = Q1CacheUtils.getSPreferencesData(authTipStatusKey+CacheFactory.obtainRepository(UserRepository.class).getUserId(), Boolean.class);
        return result == null ? false : result;
    }
    
    @Override
    public void doMigrate() {
        // Each legacy flag is copied only when true; a false one leaves the new key unset, which
        // the getters also read as false.
        if (Q1SpUtils.hasAgreePrivacyPolicy()) {
            Q1CacheUtils.setSPreferencesData(agreePrivacyKey, true);
        }
        if (Q1SpUtils.hasPolicy()) {
            Q1CacheUtils.setSPreferencesData(checkedPrivacyKey, true);
        }
        if (Q1SpUtils.shouldShowChannelPrivacyPolicy()) {
            Q1CacheUtils.setSPreferencesData(channelPrivacyKey, true);
        }
        // Unlike the flags, the app version is written unconditionally.
        Q1CacheUtils.setSPreferencesData(protocolVersionKey, Q1SpUtils.getAppVersion());
        if (Q1SpUtils.isReporterOnStart()) {
            Q1CacheUtils.setSPreferencesData(reportOnStartKey, true);
        }
        // Only the current user's legacy tip status is migrated, because the lookup uses the id
        // held at migration time.
        if (Q1SpUtils.hasAuthTipStatus(CacheFactory.obtainRepository(UserRepository.class).getUserId())) {
            setAuthTipStatus(true);
        }
    }
    
}
