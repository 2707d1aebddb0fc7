/*
 * Account operations a channel plugin must provide: login, logout, switching and upgrading
 * accounts, real-name and anti-addiction checks, user-center and protocol screens, gift codes, and
 * an isSupport query by method name.
 */
package com.q1.sdk.plugin.interf;

import android.app.Activity;

import com.q1.sdk.entity.LogoutType;

/**
 * Account plugin of one channel type.
 */
public interface IUser extends IPlugin {
    void authentication();

    void exit();

    int getIdAuth();

    int getRealNameStatus();

    boolean isSupport(String method);

    boolean isVisitor();

    void login(Activity activity);

    void logout();

    void logout(LogoutType logoutType);

    void postGiftCode(String giftCode);

    void queryAntiAddiction();

    void register();

    void showAddictionTip();

    void showProtocol();

    void showRedPacket();

    void showUserCenter();

    void switchAccount();

    void visitorUpgrade();
}
