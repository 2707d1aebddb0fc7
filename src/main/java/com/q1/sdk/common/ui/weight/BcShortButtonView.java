/*
 * BcButtonView that adds no styling of its own; it gives layouts a separate type for short
 * buttons, with the same filled look.
 */
package com.q1.sdk.common.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Filled button for short prompts and list rows; styled like BcButtonView, its size comes from
 * the layout.
 */
public class BcShortButtonView extends BcButtonView {

    public BcShortButtonView(Context context) {
        super(context);
    }

    public BcShortButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
