/*
 * Stand-in for the Q1 backend's account store (part of Q1StubServer): accounts, access/refresh
 * tokens and SMS captchas, in memory. The SMS gateway is stood in for by printing each captcha;
 * a test reads it with lastCaptcha(phone).
 */
package com.q1.stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class Account {
        public long userId;
        public String account;
        public String password;
        public String phone;
        public String idCard;
        public String realName;
        public boolean visitor;
        /** "platform:openId" of a third-party sign-in bound to this account, or null. */
        public String thirdId;
        public String accessToken;
        public String refreshToken;
    }

    private final AtomicLong mNextUserId = new AtomicLong(100001);
    private final Map<Long, Account> mById = new ConcurrentHashMap<>();
    private final Map<String, Account> mByToken = new ConcurrentHashMap<>();
    private final Map<String, Account> mByRefresh = new ConcurrentHashMap<>();
    private final Map<String, String> mCaptchas = new ConcurrentHashMap<>();

    public synchronized Account create(String account, String password) {
        Account a = new Account();
        a.userId = mNextUserId.getAndIncrement();
        a.account = account;
        a.password = password;
        mById.put(a.userId, a);
        return a;
    }

    public Account byId(long userId) {
        return mById.get(userId);
    }

    public synchronized Account byAccount(String account) {
        for (Account a : mById.values()) {
            if (account != null && account.equals(a.account)) {
                return a;
            }
        }
        return null;
    }

    public synchronized List<Account> byPhone(String phone) {
        List<Account> found = new ArrayList<>();
        for (Account a : mById.values()) {
            if (phone != null && phone.equals(a.phone)) {
                found.add(a);
            }
        }
        return found;
    }

    public synchronized List<Account> byIdCard(String idCard) {
        List<Account> found = new ArrayList<>();
        for (Account a : mById.values()) {
            if (idCard != null && idCard.equalsIgnoreCase(a.idCard)) {
                found.add(a);
            }
        }
        return found;
    }

    public synchronized Account byThirdId(String thirdId) {
        for (Account a : mById.values()) {
            if (thirdId != null && thirdId.equals(a.thirdId)) {
                return a;
            }
        }
        return null;
    }

    /** Gives the account a new access and refresh token; the old ones stop working. */
    public synchronized Account issueTokens(Account a) {
        if (a.accessToken != null) {
            mByToken.remove(a.accessToken);
            mByRefresh.remove(a.refreshToken);
        }
        a.accessToken = UUID.randomUUID().toString().replace("-", "");
        a.refreshToken = UUID.randomUUID().toString().replace("-", "");
        mByToken.put(a.accessToken, a);
        mByRefresh.put(a.refreshToken, a);
        return a;
    }

    /** The account of an access token, also given as "Bearer <token>"; null when unknown. */
    public Account byToken(String token) {
        if (token == null) {
            return null;
        }
        return mByToken.get(token.startsWith("Bearer ") ? token.substring(7) : token);
    }

    public Account byRefreshToken(String refreshToken) {
        return refreshToken == null ? null : mByRefresh.get(refreshToken);
    }

    /** Ends the account's tokens (expiry, logout); a refresh token issues new ones. */
    public synchronized void expireAccessToken(Account a) {
        if (a.accessToken != null) {
            mByToken.remove(a.accessToken);
        }
    }

    /** A fresh 6-digit code for this phone (and purpose), "sent" by printing it. */
    public String sendCaptcha(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        mCaptchas.put(phone, code);
        System.out.println("[q1-server] SMS to " + phone + ": captcha " + code);
        return code;
    }

    /** True once for the code last sent to this phone. */
    public boolean checkCaptcha(String phone, String code) {
        return code != null && phone != null && mCaptchas.remove(phone, code);
    }

    public String lastCaptcha(String phone) {
        return mCaptchas.get(phone);
    }
}
