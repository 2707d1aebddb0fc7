/*
 * Static pass-throughs to MenderManager that report whether a patch is installed and which patch
 * version is in use.
 */
package com.q1.sdk.mender;

import com.q1.mender.MenderManager;

/**
 * Patch state for the reports.
 */
public class MenderUtils {

    public static boolean isMenderInstalled() {
        return MenderManager.isInstalled();
    }

    public static String patchVersion() {
        return MenderManager.patchVersion();
    }
}
