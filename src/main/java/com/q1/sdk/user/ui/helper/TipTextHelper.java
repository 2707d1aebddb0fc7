/*
 * Sets the text and the visibility of a tip view in one call, so callers need not check for empty
 * tips.
 */
package com.q1.sdk.user.ui.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a tip line; an empty tip hides the view.
 */
public class TipTextHelper {

    public void showTip(TextView tipView, String tip) {
        tipView.setText(tip);
        // INVISIBLE keeps the view's space, so the layout does not shift as tips come and go.
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.INVISIBLE : View.VISIBLE);
    }
}
