/*
 * Stand-in for Douyin sign-in through the ByteDance game SDK (the Douyin app cannot run here).
 * The account signed in to "Douyin" on this device is set by a test's own call (signIn); without
 * it Douyin counts as not installed and login fails.
 */
package com.bytedance.ttgame.tob.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class DouyinLogin {
    public static final int CODE_NOT_INSTALLED = -1;
    public static final int CODE_NO_CLIENT_KEY = -2;

    public interface Callback {
        void onAuth(String openId, String token);

        void onError(int code, String msg);
    }

    private static String sOpenId;
    private static String sToken;

    /** The player is signed in to Douyin with this account (null openId: signed out). */
    public static void signIn(String openId, String token) {
        sOpenId = openId;
        sToken = token;
    }

    /** Asks Douyin to authorise the game's client key; answered on the main thread. */
    public static void login(final String clientKey, final Callback callback) {
        final String openId = sOpenId;
        final String token = sToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(clientKey)) {
                    callback.onError(CODE_NO_CLIENT_KEY, "no Douyin client key");
                } else if (openId == null) {
                    callback.onError(CODE_NOT_INSTALLED, "Douyin is not installed");
                } else {
                    callback.onAuth(openId, token);
                }
            }
        });
    }
}
