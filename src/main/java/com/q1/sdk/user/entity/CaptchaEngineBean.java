/*
 * Pairs a styled tip text with an int color value, with no checks on either.
 */
package com.q1.sdk.user.entity;

import android.text.SpannableStringBuilder;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class CaptchaEngineBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The builder is kept and returned by reference, so edits made through getTipText after
     * setting also appear in this bean.
     */
    private SpannableStringBuilder tipText;
    private int tipTextResColor;

    public SpannableStringBuilder getTipText() {
        return this.tipText;
    }

    public int getTipTextResColor() {
        return this.tipTextResColor;
    }

    public void setTipText(SpannableStringBuilder tipText) {
        this.tipText = tipText;
    }

    public void setTipTextResColor(int tipTextResColor) {
        this.tipTextResColor = tipTextResColor;
    }
}
