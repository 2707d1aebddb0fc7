/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Security endpoints. SMS captchas (every
 * captcha type), phone binding, password change / reset, finding accounts by phone captcha or id
 * card, real-name (18-character id, age from its birth date) and the anti-addiction state, all on
 * the Accounts store. Requests must carry a good sign; session calls a known access token.
 */
package com.q1.stubserver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SecurityRoutes {
    static final int TOKEN_ERROR = 401, PHONE_ERROR = 1001, CAPTCHA_ERROR = 1002, NO_ACCOUNT = 1003,
            PASSWORD_ERROR = 1004, ID_ERROR = 1005, VISITOR_NEEDS_ACCOUNT = 100201429, CAPTCHA_EXPIRED = 100201442;

    /** Anti-addiction: a minor's daily play time (a test may shorten it), from the first check. */
    public static class PlayLimit {
        public volatile long minorMinutes = 60;
        final Map<Long, Long> started = new ConcurrentHashMap<>();
    }

    /** A visitor's phone waiting for the account name and password (user/account/set). */
    private static final Map<Long, String> PENDING_PHONE = new ConcurrentHashMap<>();

    static void register(final Q1StubServer server) {
        final Accounts accounts = server.part(Accounts.class);
        route(server, "user/captcha/request", c -> sendCaptcha(accounts, aes(server, c, "mobile"), c.param("captchatype")));
        route(server, "user/captcha/send", c -> sendCaptcha(accounts, aes(server, c, "account"), c.param("captchatype")));
        route(server, "user/captcha/check", c -> {
            String phone = phoneOf(accounts, aes(server, c, "account"));
            return phone != null && c.param("captcha").equals(accounts.lastCaptcha(phone))
                    ? Q1StubServer.ok(phone) : Q1StubServer.fail(CAPTCHA_ERROR, "captcha is wrong");
        });
        session(server, "user/mobile/bind", (c, a) -> {
            String phone = c.param("mobile");
            if (!c.param("captcha").equals(accounts.lastCaptcha(phone))) {
                return Q1StubServer.fail(CAPTCHA_ERROR, "captcha is wrong");
            }
            if (a.visitor && a.account == null) {
                PENDING_PHONE.put(a.userId, phone);
                return Q1StubServer.fail(VISITOR_NEEDS_ACCOUNT, "set an account name and password for this phone");
            }
            accounts.checkCaptcha(phone, c.param("captcha"));
            a.phone = phone;
            return Q1StubServer.ok(phone);
        });
        // a visitor's phone binding finished with the account name and password it needs
        session(server, "user/account/set", (c, a) -> {
            String name = c.param("account"), phone = PENDING_PHONE.get(a.userId);
            if (name == null || name.isEmpty() || accounts.byAccount(name) != null) {
                return Q1StubServer.fail(NO_ACCOUNT, "account name is taken or empty");
            }
            if (phone == null || !accounts.checkCaptcha(phone, c.param("captcha"))) {
                return Q1StubServer.fail(CAPTCHA_ERROR, "captcha is wrong");
            }
            PENDING_PHONE.remove(a.userId);
            a.account = name;
            a.password = aes(server, c, "password");
            a.phone = phone;
            a.visitor = false;
            return Q1StubServer.ok("");
        });
        session(server, "user/password/checkold", (c, a) -> password(a, aes(server, c, "oldpassword"), null));
        session(server, "user/password/update", (c, a) -> password(a, aes(server, c, "oldpassword"), aes(server, c, "password")));
        session(server, "user/password/change", (c, a) -> password(a, null, aes(server, c, "password")));
        route(server, "user/password/find", c -> {
            String name = aes(server, c, "account");
            Accounts.Account a = accounts.byAccount(name);
            List<Accounts.Account> onPhone = accounts.byPhone(name);
            a = a == null && onPhone.size() == 1 ? onPhone.get(0) : a;
            if (a == null || a.phone == null) {
                return Q1StubServer.fail(NO_ACCOUNT, "no account with a bound phone: " + name);
            }
            return reset(accounts, a, a.phone, c.param("captcha"), aes(server, c, "password"));
        });
        route(server, "user/retrieve/password", c -> reset(accounts, accounts.byId(Long.parseLong(c.param("UserId"))),
                aes(server, c, "mobile"), c.param("captcha"), aes(server, c, "password")));
        route(server, "user/retrieve/captcha", c -> {
            String phone = c.param("mobile");
            if (accounts.byPhone(phone).isEmpty()) {
                return Q1StubServer.fail(NO_ACCOUNT, "no account is bound to " + phone);
            }
            accounts.sendCaptcha(phone);
            return Q1StubServer.ok(phone);
        });
        route(server, "user/retrieve/captcha/accounts", c -> {
            String phone = c.param("mobile");
            return c.param("captcha").equals(accounts.lastCaptcha(phone))
                    ? Q1StubServer.ok(list(accounts.byPhone(phone))) : Q1StubServer.fail(CAPTCHA_ERROR, "captcha is wrong");
        });
        route(server, "user/retrieve/idcard/accounts", c -> Q1StubServer.ok(list(accounts.byIdCard(c.param("identitynumber")))));
        route(server, "user/retrieve/captcha/login", c -> {
            Accounts.Account a = accounts.byId(Long.parseLong(c.param("UserId")));
            String phone = c.param("mobile");
            if (a == null || !phone.equals(a.phone) || !accounts.checkCaptcha(phone, c.param("captcha"))) {
                return Q1StubServer.fail(CAPTCHA_ERROR, "captcha is wrong");
            }
            return Q1StubServer.ok(accounts.loginData(a));
        });
        server.route("user/realname", c -> {
            if (!ConfigRoutes.signed(server, c, URLEncoder.encode(c.rawBody, "UTF-8"))) {
                return Q1StubServer.fail(TOKEN_ERROR, "sign error");
            }
            Accounts.Account a = accounts.byToken(c.header("Authorization"));
            String name = c.param("realname"), id = c.param("identitynumber");
            if (a == null) {
                return Q1StubServer.fail(TOKEN_ERROR, "please log in");
            }
            if (name == null || name.trim().isEmpty() || !idNumber(id)) {
                return Q1StubServer.fail(ID_ERROR, "name or id number is wrong");
            }
            a.realName = name;
            a.idCard = id.toUpperCase();
            return Q1StubServer.ok("");
        });
        session(server, "user/addiction", (c, a) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("realNameStatus", a.idCard == null ? 0 : 1);
            data.put("type", 0);
            if (a.idCard != null && Accounts.age(a.idCard) < 18) {
                PlayLimit limit = server.part(PlayLimit.class);
                limit.started.putIfAbsent(a.userId, System.currentTimeMillis());
                long remain = (limit.started.get(a.userId) + limit.minorMinutes * 60000 - System.currentTimeMillis()) / 1000;
                data.put("type", remain > 0 ? 1 : 2);
                data.put("remainTime", Math.max(remain, 0));
                data.put("msg", remain > 0 ? "Minor account: " + remain / 60 + " minutes of play left today"
                        : "Minor account: today's play time is used up");
            }
            return Q1StubServer.ok(data);
        });
    }

    /** Every route here: a wrong sign is refused before the handler runs. */
    static void route(Q1StubServer server, String path, Q1StubServer.Handler handler) {
        server.route(path, c -> ConfigRoutes.signed(server, c) ? handler.handle(c) : Q1StubServer.fail(TOKEN_ERROR, "sign error"));
    }

    interface SessionHandler {
        Object handle(Q1StubServer.Call call, Accounts.Account account) throws Exception;
    }

    /** A signed call of a logged-in player (Authorization: Bearer token). */
    static void session(Q1StubServer server, String path, SessionHandler handler) {
        route(server, path, c -> {
            Accounts.Account a = server.part(Accounts.class).byToken(c.header("Authorization"));
            return a == null ? Q1StubServer.fail(TOKEN_ERROR, "please log in") : handler.handle(c, a);
        });
    }

    /** A field the SDK sends AES-encrypted. */
    private static String aes(Q1StubServer server, Q1StubServer.Call c, String name) throws Exception {
        return Accounts.decrypt(server.appKey(c.query.get("appid")), c.param(name));
    }

    /** The phone an account name or phone number stands for: the account's bound phone, or the number. */
    private static String phoneOf(Accounts accounts, String account) {
        Accounts.Account a = accounts.byAccount(account);
        if (a != null && a.phone != null) {
            return a.phone;
        }
        return account != null && account.matches("1\\d{10}") ? account : null;
    }

    private static Object sendCaptcha(Accounts accounts, String account, String type) {
        String phone = phoneOf(accounts, account);
        if (phone == null) {
            return Q1StubServer.fail(PHONE_ERROR, "not a phone number or an account with a phone: " + account);
        }
        if ("4".equals(type) && accounts.byPhone(phone).isEmpty()) {
            return Q1StubServer.fail(NO_ACCOUNT, "no account is bound to " + phone);
        }
        accounts.sendCaptcha(phone);
        return Q1StubServer.ok(phone);
    }

    /** Logged-in account: old password checked (when given), new one set (when given). */
    private static Object password(Accounts.Account a, String old, String password) {
        if (old != null && !old.equals(a.password)) {
            return Q1StubServer.fail(PASSWORD_ERROR, "old password is wrong");
        }
        if (password != null) {
            a.password = password;
        }
        return Q1StubServer.ok("");
    }

    /** Forgotten password: the captcha sent to the account's phone sets a new one; a spent one has expired. */
    private static Object reset(Accounts accounts, Accounts.Account a, String phone, String captcha, String password) {
        if (a != null && phone != null && phone.equals(a.phone) && accounts.lastCaptcha(phone) == null) {
            return Q1StubServer.fail(CAPTCHA_EXPIRED, "captcha expired, get a new one");
        }
        if (a == null || phone == null || !phone.equals(a.phone) || !accounts.checkCaptcha(phone, captcha)) {
            return Q1StubServer.fail(CAPTCHA_ERROR, "captcha is wrong");
        }
        a.password = password;
        return Q1StubServer.ok("");
    }

    /** Found accounts as the SDK's RetrieveAccountEntity list. */
    static List<Map<String, Object>> list(List<Accounts.Account> found) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : found) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("userID", String.valueOf(a.userId));
            e.put("userName", a.account);
            e.put("loginType", 2);
            list.add(e);
        }
        return list;
    }

    /** 18 characters: a real birth date and the ISO 7064 check character. */
    static boolean idNumber(String id) {
        if (id == null || !id.matches("\\d{6}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }
}
