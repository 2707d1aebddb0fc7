/*
 * Keeps a serializable set of saved login accounts, each an Account holding a username, password,
 * time string, login type and UserInfo. Accounts are told apart only by their UserInfo user id,
 * which the HashSet uses through equals and hashCode. addAccount first drops stored entries with
 * the same username when the incoming one has a non-empty password, then inserts it; remove
 * deletes by the same user-id equality. addAccount, remove, equals, hashCode and toString first
 * hand their arguments to PatchProxy and return its result instead when it reports the call as
 * supported.
 */
package com.q1.sdk.entity;

import android.text.TextUtils;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 账户信息类
 */
@Deprecated
public class AccountInfo implements Serializable {
    /**
     * Passed to the PatchProxy calls of the outer class; the nested Account has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 6359462738358034294L;

    /**
     * An Account without UserInfo equals only itself and hashes to 0, so the set keeps every such
     * instance as a separate entry.
     */
    public static class Account implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -665761973972663616L;

        String username;
        String password;
        String time;
        int loginType;
        UserInfo userInfo;

        public int getLoginType() {
            return loginType;
        }

        public String getPassword() {
            return password;
        }

        public String getTime() {
            return time;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public String getUsername() {
            return username;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2761, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            if (this == o) {
                return true;
            }
            // Comparing exact classes means a subclass instance never equals a plain Account.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Account account = (Account) o;
            // Equality needs both accounts to have user info and matching user IDs. Username,
            // password, time and login type are ignored.
            if (this.userInfo == null || account.getUserInfo() == null) {
                return false;
            }
            return TextUtils.equals(this.userInfo.getUserId(), account.getUserInfo().getUserId());
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2762, new Class[0], Integer.TYPE);
            // Hashes the user id that equals compares; 0 without one.
            return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : this.userInfo == null || this.userInfo.getUserId() == null ? 0 : this.userInfo.getUserId().hashCode();
        }

        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2763, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            return "Account{" +
                    "username='" + this.username + '\'' +
                    ", password='" + this.password + '\'' +
                    ", time='" + this.time + '\'' +
                    ", loginType=" + this.loginType +
                    ", userInfo=" + this.userInfo +
                    '}';
        }
    }

    /**
     * HashSet.add leaves an equal element in place, so adding an Account whose user id matches a
     * stored one keeps the stored one unless addAccount removed it first.
     */
    private final Set<Account> mAccounts = new HashSet();

    public void addAccount(Account account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 2759, new Class[]{Account.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: stored {username a, user id 1}; adding {username a, password p, user id 1}
        // removes the stored entry and adds the new one, while the same add with an empty password
        // keeps the stored entry and the add changes nothing.
        Iterator<Account> iterator = this.mAccounts.iterator();
        while (iterator.hasNext()) {
            Account storedAccount = iterator.next();
            // Stored usernames must be non-null or this throws; removal goes through the iterator
            // so the loop can keep walking the set.
            if (storedAccount.getUsername().equals(account.getUsername()) && !TextUtils.isEmpty(account.getPassword())) {
                iterator.remove();
            }
        }
        this.mAccounts.add(account);
    }

    /**
     * Returns the live set, so changes made by callers alter this object.
     */
    public Set<Account> getAccountSet() {
        return this.mAccounts;
    }

    public void remove(Account account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 2760, new Class[]{Account.class}, Void.TYPE).isSupported) {
            return;
        }
        // The match is by user id, so this can delete a different Account instance that shares it.
        if (this.mAccounts.contains(account)) {
            this.mAccounts.remove(account);
        }
    }
}
