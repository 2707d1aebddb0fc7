/*
 * Shows short or long toasts and, for coded errors, also sends a tracked report. Every public
 * method goes through show. show falls back from the activity to the application context, drops
 * empty messages and posts the Toast to the main thread, so callers may be on any thread.
 */
package com.q1.sdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.ToastCode;

/**
 * Toasts on the main thread, on the given activity (the application when it is null).
 */
public class Q1ToastUtils {
    public static void showTips(Activity activity, String msg) {
        show(activity, msg, Toast.LENGTH_SHORT);
    }

    public static void ToastMessage(Activity activity, String msg) {
        show(activity, msg, Toast.LENGTH_LONG);
    }

    /**
     * A message the server sent.
     */
    public static void showServerTips(Activity activity, String msg) {
        show(activity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the code's message and reports the error (action "sdkToast").
     */
    public static void showTipsAndReport(Activity activity, ToastCode code) {
        show(activity, code.toastMsg, Toast.LENGTH_SHORT);
        // The report is sent even when show skipped the toast, e.g. for an empty toastMsg or with
        // no context.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_UI).action("sdkToast")
                .ext("code", code.errorCode).ext("msg", code.errorMsg)
                .target(ReportTarget.BC_USER).track();
    }

    private static void show(Activity activity, final String msg, final int duration) {
        final Context context = activity != null ? activity : Q1ContextWrapper.getContext();
        // With no context, or with null or empty text, nothing is shown.
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        // Toasts must be made on the main thread, so the Toast is built inside the posted task.
        ThreadPoolType.MAIN.run(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
