/*
 * BaseDialog with the width cap lowered from 400dp to 320dp; setupContent reads this cap when it
 * sizes the window.
 */
package com.q1.sdk.common.ui.base;

/**
 * A BaseDialog for short prompts: narrower window.
 */
public abstract class BaseSmallDialog extends BaseDialog {

    @Override
    protected int getMaxWidthDp() {
        return 320;
    }
}
