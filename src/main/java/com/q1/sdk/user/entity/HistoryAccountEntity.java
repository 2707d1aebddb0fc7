/*
 * Pairs a stored AccountInfo.Account with a SlideView so the two are passed around together.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.sdk.user.ui.weight.slidinglist.SlideView;

public class HistoryAccountEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so it can be read or replaced directly without the setter; both fields are null
     * until set.
     */
    public AccountInfo.Account historyAccount;
    private SlideView slideView;

    public AccountInfo.Account getHistoryAccount() {
        return this.historyAccount;
    }

    public SlideView getSlideView() {
        return this.slideView;
    }

    public void setHistoryAccount(AccountInfo.Account account) {
        this.historyAccount = account;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
