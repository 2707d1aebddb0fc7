/*
 * Stand-in for TapTap moments (TapTap cannot run here). Opening shows the moment page over the
 * game (a dialog); posts need text or existing images; the notification count is the number of
 * posts made since the page was last opened. Results go to the callback set with setCallback.
 */
package com.taptap.sdk.moment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.taptap.sdk.core.TapTapCallback;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.moment.model.PublishMetaData;

import java.io.File;

public class TapTapMoment {
    private static TapTapCallback sCallback;
    private static Dialog sPage;
    private static int sUnread;

    public static void setCallback(TapTapCallback callback) {
        sCallback = callback;
    }

    private static boolean answer(int code, String msg) {
        if (sCallback != null) {
            sCallback.onResult(code, msg);
        }
        return true;
    }

    private static boolean notInit() {
        return TapTapSdk.getActivity() == null && answer(TapTapSdk.CODE_NOT_INIT, "TapTap not initialised");
    }

    public static void open() {
        if (notInit()) {
            return;
        }
        Activity activity = TapTapSdk.getActivity();
        sPage = new AlertDialog.Builder(activity).setTitle("TapTap").setMessage("moments")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sPage = null;
                        answer(TapTapSdk.CODE_MOMENT_CLOSED, "closed");
                    }
                }).show();
        sUnread = 0;
        answer(TapTapSdk.CODE_MOMENT_OPENED, "opened");
    }

    public static void publish(PublishMetaData data) {
        if (notInit()) {
            return;
        }
        boolean hasImages = data.getImagePaths() != null && data.getImagePaths().length > 0;
        if (hasImages) {
            for (String path : data.getImagePaths()) {
                if (!new File(path).isFile()) {
                    answer(TapTapSdk.CODE_PUBLISH_FAIL, "image not found: " + path);
                    return;
                }
            }
        }
        if (!hasImages && TextUtils.isEmpty(data.getContent())) {
            answer(TapTapSdk.CODE_PUBLISH_FAIL, "empty post");
            return;
        }
        sUnread++;
        answer(TapTapSdk.CODE_PUBLISH_SUCCESS, "published");
    }

    public static void fetchNotification() {
        if (!notInit()) {
            answer(TapTapSdk.CODE_NOTIFICATION, String.valueOf(sUnread));
        }
    }

    public static void close() {
        if (sPage != null) {
            sPage.dismiss();
        }
    }

    /**
     * Asks the player first; the page closes only when the player confirms.
     */
    public static void closeWithConfirmWindow(String title, String content) {
        if (sPage == null) {
            return;
        }
        new AlertDialog.Builder(TapTapSdk.getActivity()).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        close();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
