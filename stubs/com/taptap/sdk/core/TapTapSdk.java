/*
 * Stand-in for the TapTap SDK core (TapTap cannot run here): init with the client id/token, the
 * preferred language, and the TapTap pages (review, scene, game update) opened by intent on the
 * TapTap app. Every feature needs a successful init first.
 */
package com.taptap.sdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class TapTapSdk {
    public static final int CODE_NOT_INIT = -1;
    public static final int CODE_FAILED = -2;
    public static final int CODE_MOMENT_OPENED = 1001;
    public static final int CODE_MOMENT_CLOSED = 1002;
    public static final int CODE_PUBLISH_SUCCESS = 1003;
    public static final int CODE_PUBLISH_FAIL = 1004;
    public static final int CODE_NOTIFICATION = 1005;
    public static final int CODE_ACHIEVEMENT_UNLOCKED = 2001;
    public static final int CODE_ACHIEVEMENT_STEPS = 2002;
    public static final int CODE_ACHIEVEMENT_SHOWN = 2003;
    public static final int CODE_UPDATE_OPENED = 3001;

    private static Activity sActivity;
    private static String sClientId;
    private static TapTapLanguage sLanguage = TapTapLanguage.AUTO;

    public static boolean init(Activity activity, String clientId, String clientToken) {
        if (activity == null || TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientToken)) {
            Log.w("TapTapSdk", "init failed: activity, client id and client token are required");
            return false;
        }
        sActivity = activity;
        sClientId = clientId;
        return true;
    }

    public static Activity getActivity() {
        return sClientId == null ? null : sActivity;
    }

    public static void setPreferredLanguage(TapTapLanguage language) {
        sLanguage = language;
    }

    private static boolean open(Activity activity, String path, String query) {
        if (sClientId == null || activity == null) {
            return false;
        }
        Uri uri = Uri.parse("taptap://sdk/" + path + "?client_id=" + Uri.encode(sClientId)
                + "&lang=" + sLanguage.name() + query);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("TapTapSdk", "TapTap app not installed: " + uri);
            return false;
        }
    }

    public static boolean openReview() {
        return open(sActivity, "review", "");
    }

    public static boolean openScene(String sceneId) {
        return !TextUtils.isEmpty(sceneId) && open(sActivity, "scene", "&scene_id=" + Uri.encode(sceneId));
    }

    public static void updateGame(Activity activity, TapTapCallback callback) {
        if (sClientId == null) {
            callback.onResult(CODE_NOT_INIT, "TapTap not initialised");
        } else if (open(activity, "update", "")) {
            callback.onResult(CODE_UPDATE_OPENED, "update page opened");
        } else {
            callback.onResult(CODE_FAILED, "could not open the update page");
        }
    }
}
