/*
 * Gives notice dialogs a shared one-button layout. A subclass calls tip first to set the title and
 * text and to make the button dismiss. It may then call button to replace that button's text and
 * action, and link or serviceLink to show the link row under it.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * A short notice (layout q1_user_dialog_tip): title, text, one button (by default "OK", which
 * closes the notice) and an optional link under it.
 */
public abstract class TipDialog extends BaseSmallDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    /**
     * Sets the title and body and makes btn_ok close the dialog. A later button call replaces this
     * listener on the same view, so tip must come before button.
     */
    protected void tip(int titleId, CharSequence text) {
        title(titleId);
        ((TextView) findViewById(R.id.tv_tip)).setText(text);
        setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the text and the action of the btn_ok view that tip wired. The new listener does
     * not dismiss by itself, so it must call dismiss if the notice should close.
     */
    protected void button(int textId, View.OnClickListener listener) {
        TextView button = findViewById(R.id.btn_ok);
        button.setText(textId);
        button.setOnClickListener(listener);
    }

    /**
     * Making the view VISIBLE here is what shows the link. A dialog that never calls link leaves
     * that row as the layout defines it.
     */
    protected void link(int textId, View.OnClickListener listener) {
        TextView link = findViewById(R.id.tv_link);
        link.setText(textId);
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(listener);
    }

    /** The link to customer service. */
    protected void serviceLink() {
        // The click asks the FeedbackUseCase held by CacheFactory to show customer service, and
        // the notice stays open.
        link(R.string.q1_contact_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheFactory.obtainUseCase(FeedbackUseCase.class).showCustomerService();
            }
        });
    }
}
