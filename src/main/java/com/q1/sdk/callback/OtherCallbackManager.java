/*
 * Eager singleton. onClickRechargeCallback reaches the game through CallbackManager.onResult with
 * code 3001 and the message "onClickRecharge". A game tells this action apart from other onResult
 * calls by that code.
 */
package com.q1.sdk.callback;

import com.q1.sdk.plugin.callback.CallbackManager;

/**
 * Tells the game about SDK page actions that have no Q1Callback method of their own, through
 * Q1Callback.onResult with the codes below.
 */
public class OtherCallbackManager {
    /** The player tapped "recharge" on the VIP customer-service page. */
    public static final int RESULT_CLICK_RECHARGE = 3001;
    private static final OtherCallbackManager sInstance = new OtherCallbackManager();

    public static OtherCallbackManager getInstance() {
        return sInstance;
    }

    public void onClickRechargeCallback() {
        CallbackManager.getInstance().onResult(RESULT_CLICK_RECHARGE, "onClickRecharge");
    }
}
