/*
 * Dialog base for every SDK page. The constructor takes the activity from ContextRepository.
 * setupContent, which subclasses call first in onCreate, sizes the window, adds the page layout
 * and wires the title bar. Pages supply the id that prefixes close reports, and they can lower the
 * width cap through getMaxWidthDp.
 */
package com.q1.sdk.common.ui.base;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.R;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.usecase.AnalyticsReportUseCase;

/**
 * Base of the SDK's page dialogs, built on the current activity. A page has an id (used in its
 * UI action reports, e.g. "GL98" for its close button) and a log tag. setupContent puts the page
 * layout under the common title bar.
 */
public abstract class BaseReportDialog extends Dialog {

    protected TitleViewHelp mTitleViewHelp;

    public BaseReportDialog() {
        // ContextRepository must hold an activity when a dialog is constructed, because that
        // activity becomes the dialog's context.
        super(CacheFactory.obtainRepository(ContextRepository.class).getActivity());
    }

    public abstract String getPageId();

    public abstract int getLayoutResId();

    public Q1Tag getTag() {
        return Q1Tag.Q1_UI;
    }

    /**
     * Widest the dialog gets, in dp; it also stays 16dp off each screen edge.
     */
    protected int getMaxWidthDp() {
        return 400;
    }

    /**
     * Called from onCreate: window without a title, the frame layout with the page layout in it,
     * back and close both dismiss (close is reported as the page id + "98").
     */
    protected void setupContent() {
        // requestWindowFeature is only allowed before setContentView, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.q1_common_frame);
        Window window = getWindow();
        // A transparent window background lets the frame layout draw the dialog's own background.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Width is the screen width minus 32dp, capped at getMaxWidthDp. For example, at density 3
        // a 1080px screen gives min(1080-96, 1200) = 984px, and at density 2 a 2400px screen gives
        // min(2336, 800) = 800px.
        int width = Math.min(metrics.widthPixels - (int) (32 * metrics.density), (int) (getMaxWidthDp() * metrics.density));
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getLayoutInflater().inflate(getLayoutResId(), (ViewGroup) findViewById(R.id.q1_common_content), true);
        // The helper searches the decor view, which contains the frame layout and its title bar.
        mTitleViewHelp = new TitleViewHelp(window.getDecorView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null page id the report is skipped, but the dialog still closes.
                if (getPageId() != null) {
                    CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(getPageId() + "98");
                }
                dismiss();
            }
        });
        mTitleViewHelp.shouldShowBack(false);
    }
}
