/*
 * Builds the version label for the login pages from the fixed SDK version and the configured
 * environment number.
 */
package com.q1.sdk.common.usecase;

import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.core.Q1Sdk;

public class SdkInfoUseCase {
    /**
     * SDK version and running environment for the login pages, e.g. "V1.0" or "V1.0-env2" off production (0).
     */
    public String getVersionAndEnv() {
        int env = Q1Sdk.sharedInstance().getConfig().getEnvironment();
        return "V" + AppUtils.getVersion() + (env == 0 ? "" : "-env" + env);
    }
}
