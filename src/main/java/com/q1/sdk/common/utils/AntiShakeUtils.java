/*
 * Debounces clicks with one static record of the last accepted view and time, so a click on a
 * different view always starts a new window.
 */
package com.q1.sdk.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops repeated clicks: a click on the same view within 500 ms of the last accepted one is invalid.
 */
public class AntiShakeUtils {
    private static final long INTERVAL_MS = 500;
    private static int sLastView;
    private static long sLastTime;

    public static boolean isInvalidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // The identity hash marks the view instance without keeping a reference to it.
        int id = System.identityHashCode(view);
        // E.g. accepted at 1000, same view again at 1400 is invalid and at 1500 is accepted; a
        // rejected click does not move the window.
        if (id == sLastView && now - sLastTime < INTERVAL_MS) {
            return true;
        }
        sLastView = id;
        sLastTime = now;
        return false;
    }
}
