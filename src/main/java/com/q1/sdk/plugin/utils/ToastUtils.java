package com.q1.sdk.plugin.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;

/**
 * Short toasts from the plugin layer, shown on the main thread.
 */
public class ToastUtils {
    public static void show(final String msg) {
        SDKLogUtils.w("toast: " + msg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Q1ContextWrapper.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
