/*
 * Stand-in for the QQ app's open platform (sign-in and share), which cannot run here. The account
 * signed in to "QQ" on this device is set by a test's own call (signIn); without it QQ
 * counts as not installed and every request fails.
 */
package com.tencent.qq;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class QQPlatform {
    public static final int CODE_NOT_INSTALLED = -1;
    public static final int CODE_NO_APP_ID = -2;

    public interface AuthListener {
        void onAuth(String openId, String token);

        void onError(int code, String msg);
    }

    private static String sOpenId;
    private static String sToken;

    /** The player is signed in to QQ with this account (null openId: signed out). */
    public static void signIn(String openId, String token) {
        sOpenId = openId;
        sToken = token;
    }

    public static boolean isAppInstalled() {
        return sOpenId != null;
    }

    /** Asks QQ to authorise the game's QQ app id; answered on the main thread. */
    public static void authorize(final String appId, final AuthListener listener) {
        final String openId = sOpenId;
        final String token = sToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onError(CODE_NO_APP_ID, "no QQ app id");
                } else if (openId == null) {
                    listener.onError(CODE_NOT_INSTALLED, "QQ is not installed");
                } else {
                    listener.onAuth(openId, token);
                }
            }
        });
    }

    // ---- share (added by common-data) ----
    public static final int SCENE_FRIENDS = 0;
    public static final int SCENE_ZONE = 1;
    public static final int CODE_NOTHING_TO_SHARE = -3;

    public interface ShareListener {
        void onShared();

        void onError(int code, String msg);
    }

    /** One share that reached QQ; kept so a test can read what was shared. */
    public static class Shared {
        public final int scene;
        public final String title;
        public final String content;
        public final String imagePath;
        public final String url;

        Shared(int scene, String title, String content, String imagePath, String url) {
            this.scene = scene;
            this.title = title;
            this.content = content;
            this.imagePath = imagePath;
            this.url = url;
        }
    }

    private static final java.util.List<Shared> sShared = new java.util.ArrayList<>();

    public static synchronized java.util.List<Shared> getShared() {
        return new java.util.ArrayList<>(sShared);
    }

    /** Shares to the given scene; answered on the main thread. Needs a signed-in app and a title, url or image. */
    public static void share(final String appId, final int scene, final String title, final String content,
                             final String imagePath, final String url, final ShareListener listener) {
        final boolean installed = isAppInstalled();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onError(CODE_NO_APP_ID, "no QQ app id");
                } else if (!installed) {
                    listener.onError(CODE_NOT_INSTALLED, "QQ is not installed");
                } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url) && TextUtils.isEmpty(imagePath)) {
                    listener.onError(CODE_NOTHING_TO_SHARE, "nothing to share");
                } else {
                    synchronized (QQPlatform.class) {
                        sShared.add(new Shared(scene, title, content, imagePath, url));
                    }
                    listener.onShared();
                }
            }
        });
    }
}
