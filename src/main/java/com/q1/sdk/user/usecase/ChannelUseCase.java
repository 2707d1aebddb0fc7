/*
 * Supplies channel-login data by reading the login type from the single shared SDK config, and
 * holds no state of its own.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.core.Q1Sdk;

/**
 * Channel data for the channel-account login (UserApi.thirdLogin).
 */
public class ChannelUseCase {

    /**
     * The login type the game configured for the SDK; sent as the login's "ext".
     */
    public int getLoginExt() {
        return Q1Sdk.sharedInstance().getConfig().getLoginType();
    }
}
