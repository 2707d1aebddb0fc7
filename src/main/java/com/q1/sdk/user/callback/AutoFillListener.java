/*
 * Every method is an empty default, so a login or bind page subclasses this and overrides only the
 * events it handles. Any event a page does not override is a no-op.
 */
package com.q1.sdk.user.callback;

import com.q1.sdk.user.entity.RegAccountsEntity;

/**
 * Account auto-fill events for the login and bind pages; each page overrides the ones it shows.
 */
public abstract class AutoFillListener {

    public void onAutoFill(RegAccountsEntity account) {
    }

    public void onNoAutoFill() {
    }

    public void enablePasswordEdit() {
    }

    public void onAccountRecommend(RegAccountsEntity account) {
    }

    public void onClearPassword() {
    }

    public void onClearLoginSources() {
    }
}
