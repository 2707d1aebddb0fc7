/*
 * Maps each SDK area to the Q1Tag it logs under. Areas can share a tag: Q1InitObject and
 * Q1PrivacyObject both log under Q1_INIT.
 */
package com.q1.sdk.common.constants;

import com.q1.common.logsys.entity.Q1Tag;

/**
 * SDK parts and the log tag each one logs under.
 */
public enum Q1Object {
    Q1InitObject(Q1Tag.Q1_INIT),
    Q1LoginObject(Q1Tag.Q1_LOGIN),
    Q1PrivacyObject(Q1Tag.Q1_INIT),
    Q1HttpObject(Q1Tag.Q1_HTTP),
    Q1ReportObject(Q1Tag.Q1_REPORT),
    Q1AdObject(Q1Tag.Q1_AD),
    Q1ShareObject(Q1Tag.Q1_SHARE),
    Q1MenderObject(Q1Tag.Q1_MENDER),
    Q1RedPacketObject(Q1Tag.Q1_RED_PACKET);

    private final Q1Tag tag;

    Q1Object(Q1Tag tag) {
        this.tag = tag;
    }

    public Q1Tag getTag() {
        return tag;
    }
}
