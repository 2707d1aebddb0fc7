/*
 * Modal loading dialog with no title bar that the user cannot cancel. It shows the given message
 * in the layout's text view, and hide() dismisses it instead of only hiding it.
 */
package com.q1.sdk.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.q1.sdk.pay.R;

/**
 * Small modal spinner shown while a pay request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close it, so the caller must end it through hide() or
        // dismiss().
        setCancelable(false);
        setContentView(R.layout.pay_dialog_loading);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.pay_tv_loading)).setText(message);
        }
    }

    /**
     * Callers hide it when the request ends; it is dismissed so no window is left behind.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
