/*
 * Looks up the title, back and close views once in a given root, then applies text, visibility and
 * click changes to them. Dialogs and fragments each create one right after inflating the common
 * frame.
 */
package com.q1.sdk.common.ui.base;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.R;

/**
 * Drives the title bar of the common frame layout (q1_common_frame): title text, back and close.
 */
public class TitleViewHelp {

    private final TextView titleView;
    private final View backView;
    private final View closeView;

    /**
     * root must contain all three title bar ids, since every method works on the views found here.
     */
    public TitleViewHelp(View root, View.OnClickListener onBack, View.OnClickListener onClose) {
        titleView = root.findViewById(R.id.q1_common_title);
        backView = root.findViewById(R.id.q1_common_back);
        closeView = root.findViewById(R.id.q1_common_close);
        backView.setOnClickListener(onBack);
        closeView.setOnClickListener(onClose);
    }

    public void title(int resId) {
        titleView.setText(resId);
    }

    public void title(String title) {
        titleView.setText(title);
    }

    public void shouldShowBack(boolean show) {
        // INVISIBLE rather than GONE keeps the button's space, so hiding it does not shift the
        // rest of the bar.
        backView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void shouldShowClose(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        // Replaces the back listener given to the constructor.
        backView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
