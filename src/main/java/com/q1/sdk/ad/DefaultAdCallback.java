/*
 * Base ad-result listener for Q1UnionAd. Every method only logs under Q1_AD: load, show, click,
 * reward and close at debug level, and the two failures at warning level with their code and
 * message. Q1UnionAd uses a plain instance when the game passes no callback.
 */
package com.q1.sdk.ad;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * Ad results. The game overrides what it needs; the rest only log.
 */
public class DefaultAdCallback {

    public void onAdLoaded() {
        Q1LogUtils.d(Q1Tag.Q1_AD, "onAdLoaded");
    }

    public void onAdLoadFail(int code, String msg) {
        Q1LogUtils.w(Q1Tag.Q1_AD, "onAdLoadFail code=" + code + " msg=" + msg);
    }

    public void onAdShow() {
        Q1LogUtils.d(Q1Tag.Q1_AD, "onAdShow");
    }

    public void onAdShowFail(int code, String msg) {
        Q1LogUtils.w(Q1Tag.Q1_AD, "onAdShowFail code=" + code + " msg=" + msg);
    }

    public void onAdClick() {
        Q1LogUtils.d(Q1Tag.Q1_AD, "onAdClick");
    }

    public void onAdReward(boolean verified) {
        Q1LogUtils.d(Q1Tag.Q1_AD, "onAdReward verified=" + verified);
    }

    public void onAdClose() {
        Q1LogUtils.d(Q1Tag.Q1_AD, "onAdClose");
    }
}
