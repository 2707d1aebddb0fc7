/*
 * Keeps the set of remembered login accounts, each an Account whose identity is its UserInfo's
 * user id. addAccount and remove act only on accounts that pass isValidAccount. addAccount
 * replaces any stored entry that has the same user id, so each user id has at most one entry. The
 * synchronized methods share the set under this object's lock, and getAccountNames joins the
 * usernames into one string. Both classes are Serializable with fixed version ids.
 */
package com.q1.sdk.user.entity;

import android.text.TextUtils;

import com.q1.common.base.Q1HashSet;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.entity.UserInfo;

import java.io.Serializable;
import java.util.Iterator;

public class AccountInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed id keeps data serialized earlier readable; changing it, or changing the fields
     * incompatibly, makes that data fail to deserialize.
     */
    private static final long serialVersionUID = 6359462738358034294L;
    /**
     * Final, and changed only by the synchronized addAccount and remove; entry order follows the
     * set's iteration.
     */
    private final Q1HashSet<Account> mAccounts = new Q1HashSet<>();

    /**
     * An account counts only when it is non-null, has a non-empty username and carries a UserInfo.
     */
    private boolean isValidAccount(Account account) {
        // Each method asks PatchProxy first; if the returned result is supported, that result is
        // used and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 305, new Class[]{Account.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (account == null || TextUtils.isEmpty(account.getUsername()) || account.getUserInfo() == null) ? false : true;
    }

    public synchronized void addAccount(Account account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 304, new Class[]{Account.class}, Void.TYPE).isSupported) {
            return;
        }
        // Invalid accounts are ignored silently, with no error or return value.
        if (isValidAccount(account)) {
            // Because equals compares only the user id, a set would keep the old entry on add.
            // Removing first lets the new Account take its place, e.g. one with a fresh
            // accessToken for the same user id.
            this.mAccounts.remove(account);
            this.mAccounts.add(account);
        }
    }

    public synchronized String getAccountNames() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 307, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Account> it = this.mAccounts.iterator();
        while (it.hasNext()) {
            // Each username is followed by ';', so accounts a and b give "a;b;" and an empty set
            // gives an empty string.
            sb.append(it.next().getUsername()).append(";");
        }
        return sb.toString();
    }

    /**
     * Returns the same set object that the synchronized methods change, not a copy, so callers see
     * later additions and removals.
     */
    public Q1HashSet<Account> getAccountSet() {
        return this.mAccounts;
    }

    public synchronized void remove(Account account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 306, new Class[]{Account.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removal matches by user id, so any Account with the same id removes the stored one;
        // invalid accounts are ignored.
        if (isValidAccount(account)) {
            this.mAccounts.remove(account);
        }
    }

    /**
     * Equality and hashCode both use userInfo's user id.
     */
    public static class Account implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -665761973972663616L;
        private String accessToken;
        private int loginType;
        private String password;
        private String phone;
        private String refreshToken;
        private String source;
        private String time;
        private UserInfo userInfo;
        private String username;

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 308, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Only this side's userInfo is checked for null. An account without userInfo equals
            // nothing but itself, through the identity check above. Two null user ids compare
            // equal under TextUtils.equals.
            return this.userInfo == null ? false : TextUtils.equals(this.userInfo.getUserId(), ((Account) obj).getUserInfo().getUserId());
        }

        public String getAccessToken() {
            return this.accessToken;
        }

        public int getLoginType() {
            return this.loginType;
        }

        public String getPassword() {
            return this.password;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getRefreshToken() {
            return this.refreshToken;
        }

        public String getSource() {
            return this.source;
        }

        public String getTime() {
            return this.time;
        }

        public UserInfo getUserInfo() {
            return this.userInfo;
        }

        public String getUsername() {
            return this.username;
        }

        @Override
        public int hashCode() {
            // Stays consistent with equals: accounts with equal ids, including two null ids, get
            // the same hash.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 309, new Class[0], Integer.TYPE);
            // Hashes the user id that equals compares; 0 without one.
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.userInfo == null || this.userInfo.getUserId() == null ? 0 : this.userInfo.getUserId().hashCode();
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Changing userInfo while this account is in AccountInfo's set changes its hash, so remove
         * the account before changing it and add it again afterwards.
         */
        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 310, new Class[0], String.class);
            // Omits accessToken, refreshToken, phone and source; the nested userInfo prints
            // through its own toString.
            return proxy.isSupported ? (String) proxy.result : "Account{username='" + this.username + '\'' + ", password='" + this.password + '\'' + ", time='" + this.time + '\'' + ", loginType=" + this.loginType + ", userInfo=" + this.userInfo + '}';
        }
    }
}
