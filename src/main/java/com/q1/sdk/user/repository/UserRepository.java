/*
 * Holds the current UserInfo in one field with no persistence. setUserInfo replaces it, and the
 * getters differ only in how they report an absent user: null, a new empty UserInfo, or an empty
 * id.
 */
package com.q1.sdk.user.repository;

import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.entity.UserInfo;

/**
 * The logged-in user. Held in memory only: after a restart the user logs in again (tokens or
 * saved account), so a stale user is never reported as logged in.
 */
public class UserRepository extends AbsRepository {
    private UserInfo userInfo;

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * null when nobody is logged in.
     */
    public UserInfo getCachedUserInfo() {
        return userInfo;
    }

    /**
     * Never null: an empty UserInfo when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        // A fresh UserInfo is built on each call when nobody is logged in, so changes made to it
        // are not kept.
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public UserInfo getLoginUser() {
        return getUserInfo();
    }

    /**
     * "" when nobody is logged in.
     */
    public String getUserId() {
        // Also returns "" when a user is set but has no id.
        return userInfo == null || userInfo.getUserId() == null ? "" : userInfo.getUserId();
    }

    /**
     * getCurrentUserId and getCurrentUser are aliases of getUserId and follow its empty-string
     * rule.
     */
    public String getCurrentUserId() {
        return getUserId();
    }

    public String getCurrentUser() {
        return getUserId();
    }
}
