/*
 * Carries a next-step text and an int visibility value, both stored as given. Nothing here checks
 * the visibility value's range, and nextText stays null until set.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class BindingAccountInitBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String nextText;
    private int nextTextVisibility;

    public String getNextText() {
        return this.nextText;
    }

    public int getNextTextVisibility() {
        return this.nextTextVisibility;
    }

    public void setNextText(String nextText) {
        this.nextText = nextText;
    }

    public void setNextTextVisibility(int nextTextVisibility) {
        this.nextTextVisibility = nextTextVisibility;
    }
}
