/*
 * BcButtonView whose constructors apply the white style on top of the filled one that super has
 * just set.
 */
package com.q1.sdk.common.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Outlined (white) short button, e.g. "get captcha": the mipmap bc_login_btnbg_white_common or the
 * drawable drawable_white_btn, blue text.
 */
public class BcShortWhiteButtonView extends BcButtonView {

    public BcShortWhiteButtonView(Context context) {
        super(context);
        // If neither white resource is found, the filled background from super stays, while the
        // text still takes the blue colour.
        applyStyle("bc_login_btnbg_white_common", "drawable_white_btn", 0xFF2F7CF6);
    }

    public BcShortWhiteButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle("bc_login_btnbg_white_common", "drawable_white_btn", 0xFF2F7CF6);
    }
}
