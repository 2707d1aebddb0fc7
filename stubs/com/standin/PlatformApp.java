/*
 * Shared part of the stand-ins for the platform apps a player signs in with (WeChat, QQ, TapTap,
 * Douyin; they cannot run here). The account signed in to the app on this device is set by a
 * test's own call (signIn); without it the app counts as not installed and every request fails.
 * Requests are answered on the main thread. WeChat and QQ also take shares.
 */
package com.standin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformApp {
    public static final int CODE_NOT_INSTALLED = -1;
    public static final int CODE_NO_APP_ID = -2;
    public static final int CODE_NOTHING_TO_SHARE = -3;

    public interface Listener {
        void onError(int code, String msg);
    }

    public interface AuthListener extends Listener {
        void onAuth(String openId, String token);
    }

    public interface ShareListener extends Listener {
        void onShared();
    }

    /** One share that reached the app; kept so a test can read what was shared. */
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

    private final String name;
    private volatile String openId;
    private volatile String token;
    private final List<Shared> shared = new ArrayList<>();

    protected PlatformApp(String name) {
        this.name = name;
    }

    /** The player is signed in to the app with this account (null openId: signed out). */
    public void signIn(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    public boolean isAppInstalled() {
        return openId != null;
    }

    /** Asks the app to authorise the game's app id (client id / key) for the signed-in account. */
    public void authorize(String appId, final AuthListener listener) {
        final String id = openId;
        final String tok = token;
        answer(appId, listener, new Runnable() {
            @Override
            public void run() {
                listener.onAuth(id, tok);
            }
        });
    }

    public synchronized List<Shared> getShared() {
        return new ArrayList<>(shared);
    }

    /** Shares to the given scene; needs a title, url or image. */
    public void share(String appId, final int scene, final String title, final String content,
                      final String imagePath, final String url, final ShareListener listener) {
        answer(appId, listener, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url) && TextUtils.isEmpty(imagePath)) {
                    listener.onError(CODE_NOTHING_TO_SHARE, "nothing to share");
                    return;
                }
                synchronized (PlatformApp.this) {
                    shared.add(new Shared(scene, title, content, imagePath, url));
                }
                listener.onShared();
            }
        });
    }

    /** Runs the request on the main thread when the app id is set and the app installed. */
    private void answer(final String appId, final Listener listener, final Runnable request) {
        final boolean installed = isAppInstalled();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onError(CODE_NO_APP_ID, "no " + name + " app id");
                } else if (!installed) {
                    listener.onError(CODE_NOT_INSTALLED, name + " is not installed");
                } else {
                    request.run();
                }
            }
        });
    }
}
