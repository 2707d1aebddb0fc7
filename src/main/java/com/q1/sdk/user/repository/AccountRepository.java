/*
 * Keeps the device's login history. load reads the AccountInfo from disk once and caches it. Every
 * change goes through load, updates that cached object, then store rewrites the whole file.
 * saveAccount and deleteAccount change the history, while queryAccounts and getAccount only read
 * it. The file is read at most once per process.
 */
package com.q1.sdk.user.repository;

import android.text.TextUtils;

import com.q1.common.util.ObjectUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Base64Util;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.entity.AccountInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Accounts that logged in on this device (switch account, retrieve account, auto login). Kept as
 * one serialized AccountInfo in the app's private q1sdk/accounts file.
 */
public class AccountRepository extends AbsRepository {
    /**
     * Cached copy of the file's contents; null until load first runs and never null afterwards.
     */
    private AccountInfo accountInfo;

    private File file() {
        // getDir creates the directory when it is missing, so store can open the file without
        // further checks.
        File dir = CacheFactory.obtainRepository(ContextRepository.class).getApplicationContext().getDir("q1sdk", 0);
        return new File(dir, "accounts");
    }

    private synchronized AccountInfo load() {
        if (accountInfo == null) {
            // An empty AccountInfo is set before reading. A missing or unreadable file therefore
            // gives an empty history rather than null, and a failed read is not retried in this
            // process.
            accountInfo = new AccountInfo();
            File f = file();
            if (f.exists()) {
                ObjectInputStream in = null;
                FileInputStream fileIn = null;
                try {
                    in = new ObjectInputStream(fileIn = new FileInputStream(f));
                    // Any exception while reading is logged, and the empty AccountInfo set above
                    // stays in place.
                    accountInfo = (AccountInfo) in.readObject();
                } catch (Exception e) {
                    Q1LogUtils.w(getTag(), "read accounts failed: " + e);
                } finally {
                    // Both streams are closed because, if the ObjectInputStream constructor
                    // throws, in stays null while fileIn is already open.
                    ObjectUtils.closeQuietly(in);
                    ObjectUtils.closeQuietly(fileIn);
                }
            }
        }
        return accountInfo;
    }

    private synchronized void store() {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file()));
            // Writing load()'s result forces a read first if nothing was loaded yet, so an earlier
            // history is never overwritten with an empty one. The whole set is rewritten every
            // time.
            out.writeObject(load());
        } catch (Exception e) {
            Q1LogUtils.w(getTag(), "write accounts failed: " + e);
        } finally {
            ObjectUtils.closeQuietly(out);
        }
    }

    /**
     * Saves (or refreshes) the account of a finished login as the newest one, with the local time
     * ("yyyy-MM-dd HH:mm:ss.SSS"). The phone is kept Base64-encoded.
     */
    public void saveAccount(String username, String password, String phone, int loginType, UserInfo userInfo) {
        AccountInfo.Account account = new AccountInfo.Account();
        account.setUsername(username);
        account.setPassword(password);
        // A null or empty phone is stored as "" instead of being encoded.
        account.setPhone(TextUtils.isEmpty(phone) ? "" : Base64Util.encode(phone));
        account.setLoginType(loginType);
        account.setUserInfo(userInfo);
        account.setTime(TimeUtils.currentTime());
        // The account is added in memory before writing, so if the write fails, memory still holds
        // it until the process ends.
        load().addAccount(account);
        store();
    }

    public void deleteAccount(AccountInfo.Account account) {
        // store runs after every call, whatever remove did.
        load().remove(account);
        store();
    }

    /**
     * Saved accounts, newest first; with login types given only those of these types.
     */
    public ArrayList<AccountInfo.Account> queryAccounts(int... loginTypes) {
        ArrayList<AccountInfo.Account> list = new ArrayList<>();
        for (AccountInfo.Account account : load().getAccountSet()) {
            // Giving no types matches every account. Otherwise an account matches if its type
            // equals any given type; for example, types 1 and 3 keep accounts of type 1 or type 3.
            boolean match = loginTypes.length == 0;
            for (int type : loginTypes) {
                match |= account.getLoginType() == type;
            }
            if (match) {
                list.add(account);
            }
        }
        Collections.sort(list, new Comparator<AccountInfo.Account>() {
            @Override
            public int compare(AccountInfo.Account a, AccountInfo.Account b) {
                // Times are compared as strings. With the fixed yyyy-MM-dd HH:mm:ss.SSS layout,
                // text order equals time order, and comparing b to a puts the newest first.
                return b.getTime().compareTo(a.getTime());
            }
        });
        return list;
    }

    public AccountInfo.Account getAccount(String userId) {
        for (AccountInfo.Account account : load().getAccountSet()) {
            // TextUtils.equals counts two nulls as equal. The first match in set order is
            // returned, or null if none matches.
            if (TextUtils.equals(account.getUserInfo().getUserId(), userId)) {
                return account;
            }
        }
        return null;
    }
}
