/*
 * Stand-in for the ad network behind the SDK's union-ad module (com.q1.sdk.ad.Q1UnionAd), which
 * cannot be reached here. It fills an ad for any non-empty slot once initialised, shows it as a
 * full-screen dialog on the game's activity and answers through the listeners: tapping the ad is a
 * click, closing it ends the view and grants the reward for the user and extra given at load/show.
 * Each ad it shows is logged (tag AdNet) with its slot, user and the extra it was handed.
 */
package com.adnet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class AdNet {
    public static final int ERROR_NOT_INIT = 40001;
    public static final int ERROR_SLOT = 40002;
    public static final int ERROR_NO_ACTIVITY = 40004;

    private static String sAppId;

    public interface LoadListener {
        void onLoaded(Ad ad);

        void onError(int code, String msg);
    }

    public interface ShowListener {
        void onShow();

        void onClick();

        void onReward(boolean verified, String userId, String extra);

        void onClose();

        void onError(int code, String msg);
    }

    /** One filled ad. */
    public static class Ad {
        final String slotId;
        final String userId;

        Ad(String slotId, String userId) {
            this.slotId = slotId;
            this.userId = userId;
        }
    }

    public static void init(Context context, String appId) {
        sAppId = TextUtils.isEmpty(appId) ? context.getPackageName() : appId;
    }

    public static void load(String slotId, String userId, LoadListener listener) {
        if (sAppId == null) {
            listener.onError(ERROR_NOT_INIT, "ad sdk not initialised");
        } else if (TextUtils.isEmpty(slotId)) {
            listener.onError(ERROR_SLOT, "invalid ad slot id");
        } else {
            listener.onLoaded(new Ad(slotId, userId));
        }
    }

    public static void show(Activity activity, final Ad ad, final String extra, final ShowListener listener) {
        if (activity == null || activity.isFinishing()) {
            listener.onError(ERROR_NO_ACTIVITY, "no activity to show the ad on");
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("AD " + sAppId + "/" + ad.slotId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        dialog.setContentView(view);
        Log.i("AdNet", "show slot=" + ad.slotId + " userId=" + ad.userId + " extra=" + extra);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onReward(true, ad.userId, extra);
                listener.onClose();
            }
        });
        dialog.show();
        listener.onShow();
    }
}
