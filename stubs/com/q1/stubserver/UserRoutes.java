/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the login and register endpoints of UserApi
 * (account exist / recommend / register / reglogin / login, visitor, token refresh, phone login,
 * third-party and TapTap login). Requests must carry a good sign; passwords come AES-encrypted,
 * account fields too where the query says isencrypt=1. Accounts live in Accounts.
 */
package com.q1.stubserver;

import static com.q1.stubserver.Q1StubServer.fail;
import static com.q1.stubserver.Q1StubServer.ok;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserRoutes {
    static final int NO_ACCOUNT = 20001, WRONG_PASSWORD = 20002, ACCOUNT_TAKEN = 20003, WRONG_CAPTCHA = 20004,
            BAD_TOKEN = 401;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final Q1StubServer server) {
        final Accounts accounts = server.part(Accounts.class);
        SecurityRoutes.route(server, "user/account/exist", c -> {
            boolean taken = accounts.byAccount(field(server, c, "account")) != null;
            Map<String, Object> body = ok(taken);
            body.put("message", taken ? "account name is taken" : "account name is free");
            return body;
        });
        SecurityRoutes.route(server, "user/account/recommend", c -> {
            String name;
            do {
                name = "q1" + (100000 + RANDOM.nextInt(900000));
            } while (accounts.byAccount(name) != null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("account", name);
            data.put("password", "pw" + (100000 + RANDOM.nextInt(900000)));
            return ok(data);
        });
        // isbind: the visitor of the Authorization token keeps its user id and gets the account
        SecurityRoutes.route(server, "user/account/register", c -> {
            String account = c.param("account");
            if (empty(account) || accounts.byAccount(account) != null) {
                return fail(ACCOUNT_TAKEN, "account already registered");
            }
            String password = Accounts.decrypt(key(server, c), c.param("password"));
            if (!"true".equals(c.param("isbind"))) {
                return ok(accounts.loginData(accounts.create(account, password)));
            }
            Accounts.Account visitor = accounts.byToken(c.header("Authorization"));
            if (visitor == null || !visitor.visitor) {
                return fail(BAD_TOKEN, "not logged in as a visitor");
            }
            visitor.account = account;
            visitor.password = password;
            visitor.visitor = false;
            return ok(accounts.loginData(visitor));
        });
        SecurityRoutes.route(server, "user/account/reglogin", c -> {
            String account = field(server, c, "account");
            if (empty(account) || accounts.byAccount(account) != null) {
                return fail(ACCOUNT_TAKEN, "account already registered");
            }
            return ok(accounts.loginData(accounts.create(account, Accounts.decrypt(key(server, c), c.param("password")))));
        });
        SecurityRoutes.route(server, "user/account/login", c -> {
            Accounts.Account a = accounts.byAccount(field(server, c, "account"));
            if (a == null) {
                return fail(NO_ACCOUNT, "account does not exist");
            }
            if (!a.password.equals(Accounts.decrypt(key(server, c), c.param("password")))) {
                return fail(WRONG_PASSWORD, "wrong account or password");
            }
            return ok(accounts.loginData(a));
        });
        // one visitor account per device (uuid)
        SecurityRoutes.route(server, "user/guest/login", c -> ok(accounts.loginData(linked(accounts, "guest:" + c.param("uuid"), true))));
        // a soft refresh (body "refresh") keeps the old access token working beside the new one
        SecurityRoutes.route(server, "user/token/refresh", c -> {
            Accounts.Account a = accounts.byRefreshToken(c.param("refreshtoken"));
            if (a == null) {
                return fail(BAD_TOKEN, "login expired, please log in again");
            }
            String old = a.accessToken;
            Map<String, Object> data = accounts.loginData(a);
            if (c.param("refresh") != null) {
                accounts.keepToken(old, a);
            }
            return ok(data);
        });
        // A phone with several accounts answers the list to pick from; the captcha then stays
        // valid for the login of the picked one (user/retrieve/captcha/login).
        SecurityRoutes.route(server, "user/phone/login/v2", c -> {
            String mobile = c.param("mobile");
            String captcha = c.param("captcha");
            if (captcha == null || !captcha.equals(accounts.lastCaptcha(mobile))) {
                return fail(WRONG_CAPTCHA, "wrong captcha");
            }
            List<Accounts.Account> found = accounts.byPhone(mobile);
            if (found.size() > 1) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("mobile", mobile);
                data.put("accountList", SecurityRoutes.list(found));
                return ok(data);
            }
            accounts.checkCaptcha(mobile, captcha);
            Accounts.Account a = found.isEmpty() ? accounts.create(mobile, null) : found.get(0);
            a.phone = mobile;
            return ok(accounts.loginData(a));
        });
        SecurityRoutes.route(server, "user/open/login", c -> {
            String openId = c.param("openid");
            if (empty(c.param("openappid")) || empty(c.param("token")) || empty(openId)) {
                return fail(BAD_TOKEN, "platform sign-in refused");
            }
            Map<String, Object> data = accounts.loginData(linked(accounts, c.param("usertype") + ":" + openId, false));
            data.put("openId", openId);
            return ok(data);
        });
        // TapTap sends no open id: its access token names the TapTap account
        SecurityRoutes.route(server, "user/open/taplogin", c -> empty(c.param("openappid")) || empty(c.param("token"))
                ? fail(BAD_TOKEN, "platform sign-in refused")
                : ok(accounts.loginData(linked(accounts, c.param("usertype") + ":" + c.param("token"), false))));
    }

    /** The account linked to this sign-in (visitor device, platform account), made on first use. */
    private static synchronized Accounts.Account linked(Accounts accounts, String thirdId, boolean visitor) {
        Accounts.Account a = accounts.byThirdId(thirdId);
        if (a == null) {
            a = accounts.create(null, null);
            a.thirdId = thirdId;
            a.visitor = visitor;
        }
        return a;
    }

    private static String key(Q1StubServer server, Q1StubServer.Call c) {
        return server.appKey(c.query.get("appid"));
    }

    /** A request field, AES-decrypted when the query says isencrypt=1. */
    private static String field(Q1StubServer server, Q1StubServer.Call c, String name) throws Exception {
        return "1".equals(c.query.get("isencrypt")) ? Accounts.decrypt(key(server, c), c.param(name)) : c.param(name);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
