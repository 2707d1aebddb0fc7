/*
 * Stand-in for the Q1 backend's account store (part of Q1StubServer): accounts, access/refresh
 * tokens and SMS captchas, in memory. The SMS gateway is stood in for by printing each captcha;
 * a test reads it with lastCaptcha(phone).
 */
package com.q1.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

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

    private synchronized List<Account> where(Predicate<Account> test) {
        List<Account> found = new ArrayList<>();
        for (Account a : mById.values()) {
            if (test.test(a)) {
                found.add(a);
            }
        }
        return found;
    }

    private static Account first(List<Account> found) {
        return found.isEmpty() ? null : found.get(0);
    }

    public Account byAccount(String account) {
        return first(where(a -> account != null && account.equals(a.account)));
    }

    public List<Account> byPhone(String phone) {
        return where(a -> phone != null && phone.equals(a.phone));
    }

    public List<Account> byIdCard(String idCard) {
        return where(a -> idCard != null && idCard.equalsIgnoreCase(a.idCard));
    }

    public Account byThirdId(String thirdId) {
        return first(where(a -> thirdId != null && thirdId.equals(a.thirdId)));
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

    /** Keeps an earlier access token of the account working. */
    public void keepToken(String token, Account a) {
        mByToken.put(token, a);
    }

    public Account byRefreshToken(String refreshToken) {
        return refreshToken == null ? null : mByRefresh.get(refreshToken);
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

    /** Whole years since the birth date (yyyyMMdd at 6..14) of an 18-character id number. */
    public static int age(String idCard) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10));
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return monthDay < Integer.parseInt(idCard.substring(10, 14)) ? age - 1 : age;
    }

    /**
     * The login answer (LoginEntity): new tokens and the phone; the access token is a JWT whose
     * payload holds the claims the SDK reads into its UserInfo, the phone masked (138****5678).
     */
    public Map<String, Object> loginData(Account a) {
        issueTokens(a);
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("userId", String.valueOf(a.userId));
        claims.put("userName", a.account);
        claims.put("mobile", a.phone == null ? null : a.phone.substring(0, 3) + "****" + a.phone.substring(7));
        claims.put("bindMobile", a.phone != null);
        claims.put("visitor", a.visitor);
        claims.put("noneKid", a.idCard == null ? 0 : age(a.idCard) >= 18 ? 1 : 2);
        claims.put("readNameStatus", a.idCard == null ? 0 : 1);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String jwt = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Q1StubServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + "." + a.accessToken;
        mByToken.remove(a.accessToken);
        a.accessToken = jwt;
        mByToken.put(jwt, a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", String.valueOf(a.userId));
        data.put("accessToken", jwt);
        data.put("refreshToken", a.refreshToken);
        data.put("mobile", a.phone);
        return data;
    }

    /** A field the SDK sent AES-encrypted (AES/ECB/PKCS5, key = MD5 of the app key, Base64). */
    public static String decrypt(String appKey, String text) throws Exception {
        if (text == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
