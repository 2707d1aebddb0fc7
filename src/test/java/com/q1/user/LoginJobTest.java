/*
 * Walks the game's login through the SDK screens against the stub server's Accounts, then checks
 * the result in four places: UserFlow.heard and lastUser, the latest toast, which views remain on
 * screen, and what the repositories stored. Each test begins with UserFlow.start or loginFresh,
 * which empty heard, so an index into heard counts callbacks from the test's own first attempt.
 * Names and phones carry a System.nanoTime suffix so that accounts created by different tests
 * differ.
 */
package com.q1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.repository.AddictionRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.visitor.VisitorLoginHintDialog;
import com.q1.stubserver.Accounts;
import com.q1.stubserver.Q1StubServer;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The game's login through the login screens against the stand-in server, and its rules. */
@RunWith(Q1TestRunner.class)
public class LoginJobTest {

    @Test
    public void accountLoginAfterWrongPassword() {
        // Keeps the last nine digits of nanoTime, so a nanoTime of 123456789012345 gives the
        // account u789012345.
        String name = "u" + System.nanoTime() % 1000000000L;
        Accounts.Account a = UserFlow.accounts().create(name, "right123");
        UserFlow.start();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        UserFlow.accountLogin(name, "wrong123");
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        // The wrong password reaches the game only as an error, and the login screen stays up.
        assertEquals(Arrays.asList("error 20002 wrong account or password"), UserFlow.heard);
        assertNotNull(Host.find("btn_login_bc_la02"));

        Host.advance(600);
        UserFlow.accountLogin(name, "right123");
        // Index 1 because index 0 holds the earlier error; the session handed to the game is the
        // server's access token for the account, and the login screen is gone after success.
        assertEquals("login " + a.userId, UserFlow.heard.get(1));
        assertEquals(a.accessToken, UserFlow.lastUser.getSession());
        assertEquals(1001, UserFlow.lastUser.getPid());
        assertNull(Host.find("btn_login_bc_la02"));
    }

    /** The older store's values, copied after an update, land under the signed-in player's keys. */
    @Test
    public void legacyStoreMovesToTheSignedInPlayer() {
        UserFlow.loginFresh();
        int userId = UserFlow.lastUser.getUserId();
        // Per-player keys are suffixed by the user id, so user 42 gives bindPhoneNumber42; commit
        // writes synchronously, so the values are in place before the migrations read them.
        RuntimeEnvironment.getApplication().getSharedPreferences("q1_sdk_sp", 0).edit()
                .putString("accessToken", "old-access").putString("refreshToken", "old-refresh")
                .putInt("bindPhoneNumber" + userId, 4).putBoolean("authTipStatus" + userId, true).commit();
        LoginRepository logins = CacheFactory.obtainRepository(LoginRepository.class);
        logins.doMigrate();
        CacheFactory.obtainRepository(AddictionRepository.class).doMigrate();
        // After both migrations the refresh token is in UserData, the value under bindPhoneNumber
        // plus the id comes back as the login count, and the auth tip flag survives.
        assertEquals("old-refresh", UserData.getInstance().getRefreshToken());
        assertEquals(4, logins.getLoginTimes());
        assertTrue(CacheFactory.obtainRepository(AddictionRepository.class).isAuthTipStatus());
    }

    /** Bad phone format and wrong captcha answered on screen; a phone of two accounts lets the player pick. */
    @Test
    public void phoneLoginWithSeveralAccounts() {
        // The remainder is below 89999999, so the eight digits after 139 run from 10000000 to
        // 99999998 and the phone always has eleven digits; a remainder of 5 gives 13910000005.
        String phone = "139" + (10000000 + System.nanoTime() % 89999999L);
        UserFlow.accounts().create("pa" + phone, "x").phone = phone;
        Accounts.Account b = UserFlow.accounts().create("pb" + phone, "x");
        b.phone = phone;
        UserFlow.start();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        Host.click("tv_phone_login_bc_la05");
        // Counted first, so the check after the seven-digit number proves no captcha request was
        // sent.
        int sent = Q1StubServer.running().calls("user/captcha/request").size();
        Host.type("edit_phone_number", "1390000");
        Host.click("btn_login_bc_lp02");
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Q1StubServer.running().calls("user/captcha/request").size());

        Host.type("edit_phone_number", phone);
        Host.advance(600);
        Host.click("btn_login_bc_lp02");
        UserFlow.agreeIfAsked();
        String code = UserFlow.accounts().lastCaptcha(phone);
        // Adds one modulo a million and pads to six digits, so the typed code always differs from
        // the real one; 999999 becomes 000000.
        Host.type("captcha_edit_text", String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        Host.click("btn_login_bc_lc02");
        assertEquals("wrong captcha", ShadowToast.getTextOfLatestToast());

        Host.type("captcha_edit_text", code);
        Host.advance(600);
        Host.click("btn_login_bc_lc02");
        // Both accounts on the phone are offered; picking b's row logs b in, and its captcha can't
        // be used again.
        assertTrue(Host.screen().contains("pa" + phone));
        UserFlow.clickIn(b.account, null);
        assertEquals(Arrays.asList("error 20004 wrong captcha", "login " + b.userId), UserFlow.heard);
        assertNull(UserFlow.accounts().lastCaptcha(phone));

        // agreed already: the captcha page logs in with the phone the new code went to
        Q1SDKWrapper.logout();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        Host.click("tv_other_bc_sw03");
        Host.click("ly_phone_login_bc_lo03");
        String other = "138" + (10000000 + System.nanoTime() % 89999999L);
        Host.type("edit_phone_number", other);
        Host.click("btn_login_bc_lp02");
        Host.type("captcha_edit_text", UserFlow.accounts().lastCaptcha(other));
        Host.click("btn_login_bc_lc02");
        // Index 2 holds what the logout reported, so the new phone's login is index 3, and an
        // account for that phone now exists on the server.
        assertEquals("login " + UserFlow.accounts().byPhone(other).get(0).userId, UserFlow.heard.get(3));
    }

    /** A visitor logs in from the other-ways screen; the next login refreshes its tokens. */
    @Test
    public void visitorThenTokenRefresh() {
        UserFlow.start();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        Host.click("tv_other_login_bc_la07");
        Host.click("ly_guest_login_bc_lo05");
        UserFlow.agreeIfAsked();
        // The session is the visitor's access token, which finds an account flagged as a visitor.
        Accounts.Account visitor = UserFlow.accounts().byToken(UserFlow.lastUser.getSession());
        assertTrue(visitor.visitor);
        assertTrue(Host.topDialog() instanceof VisitorLoginHintDialog);
        String first = UserFlow.lastUser.getSession();

        Host.back();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        // Calling login again logs the visitor in without a click but with a new session; the
        // server no longer knows the first token, and LoginRepository holds the current one.
        assertEquals("login " + visitor.userId, UserFlow.heard.get(1));
        assertNotEquals(first, UserFlow.lastUser.getSession());
        assertNull(UserFlow.accounts().byToken(first));
        assertEquals(visitor.accessToken, CacheFactory.obtainRepository(LoginRepository.class).getAccessToken());

        UserFlow.accounts().issueTokens(visitor);
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        // Once the server has issued the visitor fresh tokens, nothing new reaches the game and
        // the switch-account screen stays open.
        assertEquals(2, UserFlow.heard.size());
        assertNotNull(Host.find("tv_other_bc_sw03"));

        // agreed already: the spinner shown before this visitor login goes with its answer
        Host.click("tv_other_bc_sw03");
        Host.click("ly_guest_login_bc_lo05");
        assertTrue(Host.topDialog() instanceof VisitorLoginHintDialog);
        Host.back();
        assertNull(Host.topDialog());
    }
}
