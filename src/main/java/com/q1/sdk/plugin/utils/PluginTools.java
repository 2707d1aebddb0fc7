/*
 * Static checks for the plugin layer: whether the build is a channel build (asked of Q1Sdk),
 * whether the game runs in the cloud-game environment (asked of CloudGameRepository), and whether
 * a string is null or empty.
 */
package com.q1.sdk.plugin.utils;

import android.text.TextUtils;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.CloudGameRepository;
import com.q1.sdk.core.Q1Sdk;

public class PluginTools {
    /**
     * A channel build is one whose configured sdkType is Channel.
     */
    public static boolean isChannelSDK() {
        return Q1Sdk.sharedInstance().isChannelSDK();
    }

    /**
     * True when the game runs in the DouYin cloud-game environment.
     */
    public static boolean isDouYinCloudSDK() {
        return CacheFactory.obtainRepository(CloudGameRepository.class).isCloudGameEnv();
    }

    /**
     * Delegates to TextUtils.isEmpty, so both null and "" give true.
     */
    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
