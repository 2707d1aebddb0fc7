/*
 * Stand-in for TapTap sign-in (the TapTap app cannot run here). The account signed in to "TapTap"
 * on this device is set by a test's own call (signIn); without it TapTap counts as not installed
 * and login fails.
 */
package com.taptap.sdk.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TapTapLogin {
    public static final int CODE_NOT_INSTALLED = -1;
    public static final int CODE_NO_CLIENT_ID = -2;

    public interface Callback {
        void onAuth(String openId, String token);

        void onError(int code, String msg);
    }

    private static String sOpenId;
    private static String sToken;

    /** The player is signed in to TapTap with this account (null openId: signed out). */
    public static void signIn(String openId, String token) {
        sOpenId = openId;
        sToken = token;
    }

    /** Asks TapTap to authorise the game's client id; answered on the main thread. */
    public static void login(final String clientId, final Callback callback) {
        final String openId = sOpenId;
        final String token = sToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(clientId)) {
                    callback.onError(CODE_NO_CLIENT_ID, "no TapTap client id");
                } else if (openId == null) {
                    callback.onError(CODE_NOT_INSTALLED, "TapTap is not installed");
                } else {
                    callback.onAuth(openId, token);
                }
            }
        });
    }
}
