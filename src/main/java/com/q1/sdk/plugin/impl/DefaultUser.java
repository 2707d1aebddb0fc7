/*
 * Fallback user plugin that the user manager returns when no registered plugin has the requested
 * type. Most methods only show a toast naming the method that reached this default. The three
 * status queries (getIdAuth, getRealNameStatus and isVisitor) stay silent and return 0, 0 and
 * false.
 */
package com.q1.sdk.plugin.impl;

import android.app.Activity;

import com.q1.sdk.entity.LogoutType;
import com.q1.sdk.plugin.interf.IUser;
import com.q1.sdk.plugin.utils.ToastUtils;

public class DefaultUser implements IUser {
    @Override
    public void authentication() {
        ToastUtils.show("调用 [authentication] 默认方法，请分包后重试");
    }

    @Override
    public void exit() {
        ToastUtils.show("调用 [exit] 默认方法，请分包后重试");
    }

    /**
     * Returns 0 with no toast, like getRealNameStatus; only the action methods announce
     * themselves.
     */
    @Override
    public int getIdAuth() {
        return 0;
    }

    @Override
    public int getPluginType() {
        ToastUtils.show("调用 [getPluginType] 默认方法，请分包后重试");
        return -1;
    }

    @Override
    public int getRealNameStatus() {
        return 0;
    }

    /**
     * Reports every service id as unsupported after the toast.
     */
    @Override
    public boolean isSupport(String method) {
        ToastUtils.show("调用 [isSupport] 默认方法，请分包后重试");
        return false;
    }

    @Override
    public boolean isVisitor() {
        return false;
    }

    /**
     * Does nothing beyond the toast, so no login takes place and no user data is produced here.
     */
    @Override
    public void login(Activity activity) {
        ToastUtils.show("调用 [login] 默认方法，请分包后重试");
    }

    @Override
    public void logout() {
        ToastUtils.show("调用 [logout] 默认方法，请分包后重试");
    }

    @Override
    public void logout(LogoutType logoutType) {
        ToastUtils.show("调用 [logout] 默认方法，请分包后重试");
    }

    @Override
    public void postGiftCode(String giftCode) {
        ToastUtils.show("调用 [postGiftCode] 默认方法，请分包后重试");
    }

    @Override
    public void queryAntiAddiction() {
        ToastUtils.show("调用 [queryAntiAddiction] 默认方法，请分包后重试");
    }

    @Override
    public void register() {
        ToastUtils.show("调用 [register] 默认方法，请分包后重试");
    }

    @Override
    public void showAddictionTip() {
        ToastUtils.show("调用 [showAddictionTip] 默认方法，请分包后重试");
    }

    @Override
    public void showProtocol() {
        ToastUtils.show("调用 [showProtocol] 默认方法，请分包后重试");
    }

    @Override
    public void showRedPacket() {
        ToastUtils.show("调用 [showRedPacket] 默认方法，请分包后重试");
    }

    @Override
    public void showUserCenter() {
        ToastUtils.show("调用 [showUserCenter] 默认方法，请分包后重试");
    }

    @Override
    public void switchAccount() {
        ToastUtils.show("调用 [switchAccount] 默认方法，请分包后重试");
    }

    @Override
    public void visitorUpgrade() {
        ToastUtils.show("调用 [visitorUpgrade] 默认方法，请分包后重试");
    }

}
