/*
 * Fills the TipDialog with the user tip title and the free-upgrade text. The text is read as a
 * CharSequence, so any styling in the resource is kept.
 */
package com.q1.sdk.user.ui.visitor;

import com.q1.sdk.user.R;
import com.q1.sdk.user.ui.TipDialog;

/**
 * From the visitor upgrade page: upgrading is free and keeps the game progress.
 */
public class VisitorFreeHintDialog extends TipDialog {

    @Override
    public String getPageId() {
        return "VF";
    }

    @Override
    public void init() {
        tip(R.string.q1_user_tip, getContext().getText(R.string.q1_visitor_free_tip));
    }
}
