/*
 * Process-wide singleton, created eagerly, that holds the current SdkConfigInner. It starts with a
 * default config, so getConfig returns a non-null value unless setConfig is given null.
 */
package com.q1.sdk.core;

import com.q1.sdk.common.entity.SdkConfigInner;
import com.q1.sdk.entity.SdkTypeEnum;

/**
 * Holds the running SDK configuration that Q1PlatformSDK.init set up.
 */
public class Q1Sdk {
    private static final Q1Sdk sInstance = new Q1Sdk();
    private SdkConfigInner config = new SdkConfigInner();

    public static Q1Sdk sharedInstance() {
        return sInstance;
    }

    public SdkConfigInner getConfig() {
        return config;
    }

    public void setConfig(SdkConfigInner config) {
        this.config = config;
    }

    public boolean isChannelSDK() {
        // Channel builds are told apart by comparing the enum value by identity.
        return config.getSdkTypeEnum() == SdkTypeEnum.Channel;
    }
}
