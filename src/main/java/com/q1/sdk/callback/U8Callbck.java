/*
 * Channel results. Login and account switch deliver account data as JSON text; errors deliver a
 * code and a message.
 */
package com.q1.sdk.callback;

/**
 * The game's listener for channel (U8) results; account data arrives as JSON text.
 */
public interface U8Callbck {
    void onLogin(String tokenJson);

    void onLogout();

    void onSwitchAccount(String tokenJson);

    void onOpenExtraInfo(String info);

    void onGameExit();

    void onError(int code, String msg);
}
