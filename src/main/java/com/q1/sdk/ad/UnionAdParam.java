/*
 * Request for Q1UnionAd. codeId is fixed at construction and is the key under which a loaded ad is
 * stored and later looked up; extraInfo may be set afterwards.
 */
package com.q1.sdk.ad;

/**
 * What the game asks for: the ad slot (code id) and an optional extension json passed on to the
 * ad network with the reward.
 */
public class UnionAdParam {
    private final String codeId;
    private String extraInfo;

    public UnionAdParam(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
