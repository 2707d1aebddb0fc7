/*
 * Reads and writes the privacy-agreement tick through the PrivacyRepository from CacheFactory, so
 * every LoginReporter sees the same value. Each change is reported as click_agree_protocol with
 * the page id and the new value.
 */
package com.q1.sdk.user.helper;

import android.app.Dialog;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.PrivacyRepository;

import java.util.HashMap;

/**
 * Whether the player has ticked the privacy agreement on a login page (kept for the session, so
 * every login page sees the same answer), and the report of each change.
 */
public class LoginReporter {
    private final String pageId;

    public LoginReporter(Dialog dialog, String pageId) {
        this.pageId = pageId;
    }

    public boolean isAgreed() {
        return CacheFactory.obtainRepository(PrivacyRepository.class).isCheckedPrivacy();
    }

    public void setAgreed(Boolean agreed) {
        // A null argument counts as false in both the stored value and the report, since only
        // Boolean.TRUE equals TRUE.
        CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(Boolean.TRUE.equals(agreed));
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", pageId);
        params.put("agree", Boolean.TRUE.equals(agreed));
        Q1Logger.report("click_agree_protocol", params, Q1Tag.Q1_LOGIN);
    }

    /**
     * Agreed already: the login goes straight on without the agreement window.
     */
    public boolean getReportInfo() {
        // Returns the same value as isAgreed and sends no report.
        return isAgreed();
    }
}
