/*
 * Holds the signed-in user's UserInfo and a refresh token in one process-wide instance. The
 * session, user id and user name getters return empty strings instead of null when nothing is
 * stored. isSdkLogin counts a non-empty user id as logged in. getUserInfo differs: with no user
 * set, it makes the plugin layer log out and log in again.
 */
package com.q1.sdk.plugin.data;

import android.text.TextUtils;

import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.utils.SDKLogUtils;

public class UserDataByU8 {

    // 双重检查锁定实现单例模式
    private static UserDataByU8 sInstance;

    private UserInfo userInfo;
    private String refreshToken;

    /**
     * Creates the shared instance lazily on first call; the second null check inside the class
     * lock stops two racing threads from each building one.
     */
    public static UserDataByU8 getInstance() {
        if (sInstance == null) {
            synchronized (UserDataByU8.class) {
                if (sInstance == null) {
                    sInstance = new UserDataByU8();
                }
            }
        }
        return sInstance;
    }

    public void clearUserInfo() {
        if (userInfo != null) {
            userInfo = null;
        }
    }

    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            return "";
        }
        return refreshToken;
    }

    /**
     * Returns "" when no UserInfo is held or its session is null or empty, so callers need no null
     * check.
     */
    public String getSessionOrEmpty() {
        if (userInfo == null) {
            return "";
        }
        String session = userInfo.getSession();
        return !TextUtils.isEmpty(session) ? session : "";
    }

    public String getUserId() {
        return getUserInfo().getUserId();
    }

    public String getUserIdOrEmpty() {
        if (userInfo == null) {
            return "";
        }
        String userId = userInfo.getUserId();
        return !TextUtils.isEmpty(userId) ? userId : "";
    }

    /**
     * Unlike the OrEmpty getters, a missing UserInfo here asks PluginManager to log out and then
     * log in, and stores and returns a blank UserInfo. The result is therefore never null, and
     * getUserId relies on that.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            PluginManager.sharedInstance().logout();
            PluginManager.sharedInstance().login();
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public String getUserNameOrEmpty() {
        if (userInfo == null) {
            return "";
        }
        String userName = userInfo.getUserName();
        return !TextUtils.isEmpty(userName) ? userName : "";
    }

    /**
     * Reads the field through getUserIdOrEmpty, so checking login state never triggers the relogin
     * done by getUserInfo.
     */
    public boolean isSdkLogin() {
        return !TextUtils.isEmpty(getUserIdOrEmpty());
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * A null argument is logged and ignored, so the previous user stays; clearUserInfo is the way
     * to drop it.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            SDKLogUtils.i("setUserInfo failed, userInfo is null.");
            return;
        }

        this.userInfo = userInfo;
    }
}
