/*
 * A tip dialog whose init fills the shared title with fixed rules text from resources. It keeps no
 * state.
 */
package com.q1.sdk.user.ui;

import com.q1.sdk.user.R;

/**
 * Play-time rules for minors, shown to an under-age account in review builds.
 */
public class AddictionTipDialog extends TipDialog {

    @Override
    public String getPageId() {
        return "AT";
    }

    @Override
    public void init() {
        tip(R.string.q1_addiction_title, getContext().getText(R.string.q1_addiction_tip));
    }
}
