/*
 * Dialog base for pages without a presenter: onCreate builds the window and page layout through
 * setupContent, then calls init; the other methods pass calls on to the title bar helper or to the
 * dialog.
 */
package com.q1.sdk.common.ui.base;

import android.os.Bundle;
import android.view.View;

/**
 * Page dialog without a presenter: the subclass gives its layout and fills it in init(), which
 * runs when the dialog is first shown.
 */
public abstract class BaseDialog extends BaseReportDialog {

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupContent must run before init, so that the page views and mTitleViewHelp exist when
        // the subclass fills them in.
        setupContent();
        init();
    }

    public void title(int resId) {
        mTitleViewHelp.title(resId);
    }

    public void title(String title) {
        mTitleViewHelp.title(title);
    }

    public void shouldShowBack(boolean show) {
        mTitleViewHelp.shouldShowBack(show);
    }

    public void shouldShowClose(boolean show) {
        mTitleViewHelp.shouldShowClose(show);
    }

    public void close() {
        dismiss();
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * Replaces the close handler set in setupContent, so a page that sets its own listener no
     * longer sends the "98" close action.
     */
    public void setOnCloseClickListener(View.OnClickListener listener) {
        mTitleViewHelp.setOnCloseClickListener(listener);
    }
}
