/*
 * Names the ad attribution SDKs; only Douyin is listed.
 */
package com.q1.sdk.common.platform.ad.constants;

/**
 * Ad/attribution SDKs the SDK reports to.
 */
public enum AdTypeEnum {
    Q1_AD_TYPE_DOUYIN
}
