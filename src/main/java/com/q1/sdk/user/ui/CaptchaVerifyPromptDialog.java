/*
 * Fills the shared tip layout with fixed help text from resources and adds the customer-service
 * link; it keeps no state.
 */
package com.q1.sdk.user.ui;

import com.q1.sdk.user.R;

/**
 * Help for a player who got no SMS code: what to check, and a way to customer service.
 */
public class CaptchaVerifyPromptDialog extends TipDialog {

    @Override
    public String getPageId() {
        return "CP";
    }

    @Override
    public void init() {
        tip(R.string.q1_no_captcha_title, getContext().getText(R.string.q1_no_captcha_tip));
        serviceLink();
    }
}
