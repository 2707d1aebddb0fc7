/*
 * The showing flag is a static field that show sets and dismiss clears, so the calls must pair.
 * isShowAuthenticationVideo asks ConfigUseCase on each call and never looks at the flag.
 */
package com.q1.sdk.video;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * State of the authentication window shown over the game video (the "85" layouts).
 */
public class VideoHelper {
    private static boolean showing;

    public static boolean isShowAuthenticationVideo() {
        return CacheFactory.obtainUseCase(ConfigUseCase.class).isShowAuthenticationVideo();
    }

    public static void show() {
        showing = true;
    }

    public static void dismiss() {
        showing = false;
    }

    /**
     * While the authentication window is open the back key must not leave it; the press is only
     * logged.
     */
    public static void onBackPressed() {
        // Logs only while show has run with no dismiss after it.
        if (showing) {
            Q1LogUtils.i(Q1Tag.Q1_LOGIN, "VideoHelper: back pressed while authentication is showing");
        }
    }
}
