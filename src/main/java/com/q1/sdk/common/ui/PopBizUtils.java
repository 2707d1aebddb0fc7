/*
 * Static wrappers that forward each call to the GamePopWindowHelper singleton, so callers need no
 * instance.
 */
package com.q1.sdk.common.ui;

import com.q1.sdk.pop.GamePopWindowHelper;

/**
 * Entry for the SDK's floating pop views over the game (age-rating badge, anti-fraud notice);
 * GamePopWindowHelper does the showing.
 */
public class PopBizUtils {

    public static void showAge() {
        GamePopWindowHelper.getInstance().showAge();
    }

    public static void hideAge() {
        GamePopWindowHelper.getInstance().hideAge();
    }

    public static void showAntiSpoofing() {
        GamePopWindowHelper.getInstance().showAntiSpoofing();
    }
}
