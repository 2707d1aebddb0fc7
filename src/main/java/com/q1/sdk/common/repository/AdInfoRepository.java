/*
 * Stores the game's ad attribution ids in shared preferences and reads them back, turning empty
 * values into "".
 */
package com.q1.sdk.common.repository;

import android.text.TextUtils;

import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

/**
 * Ad attribution ids (radid, rsid) the game hands over; kept across launches, "" until set.
 */
public class AdInfoRepository extends AbsRepository {
    private static final String RADID_KEY = "AdInfoRepository_Radid";
    private static final String RSID_KEY = "AdInfoRepository_Rsid";

    public String getRadid() {
        String v = Q1CacheUtils.getSPreferencesData(RADID_KEY, String.class);
        // A missing or empty stored value both read as "", so callers never get null.
        return TextUtils.isEmpty(v) ? "" : v;
    }

    public String getRsid() {
        String v = Q1CacheUtils.getSPreferencesData(RSID_KEY, String.class);
        return TextUtils.isEmpty(v) ? "" : v;
    }

    public void setRadidAndRsid(String radid, String rsid) {
        // Two separate writes: each id is stored under its own key and read independently.
        Q1CacheUtils.setSPreferencesData(RADID_KEY, radid);
        Q1CacheUtils.setSPreferencesData(RSID_KEY, rsid);
    }
}
