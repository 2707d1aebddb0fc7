/*
 * Drives the SDK's account features through its own screens against Q1StubServer. It checks
 * results on the server's account records, in the toasts and tips shown, and in the login events
 * that UserFlow.heard collects. Helpers make uniquely named accounts and phones so tests can share
 * one running server, open the login screen, and find views by type and text, while recorder()
 * appends each open-API result to got. Server-side switches, the init config overrides and the
 * minor play limit, are changed inside try/finally and restored so later tests see the defaults.
 * Most steps click a view by id and rely on Host to settle the work the click starts.
 */
package com.q1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.Q1SdkOpenApi;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.callback.IQ1Callback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.usecase.InitUseCase;
import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.QueryPhoneModel;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.RedPacketEntity;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.request.UserApi;
import com.q1.stubserver.Accounts;
import com.q1.stubserver.ConfigRoutes;
import com.q1.stubserver.Q1StubServer;
import com.q1.stubserver.SecurityRoutes;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The account pages of a logged-in (or locked-out) player against the stand-in server. */
@RunWith(Q1TestRunner.class)
public class AccountJobTest {
    /**
     * Filled by recorder() callbacks in arrival order; JUnit makes a new test instance per test
     * method, so each test starts empty.
     */
    private final List<String> got = new ArrayList<>();

    private static String phone() {
        // Eleven digits: 139 followed by the last eight digits of nanoTime, zero-padded, so a
        // nanoTime ending in 00004321 gives 13900004321.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** A new account on the server: the prefix and a number, password pw123456, this phone (or none). */
    private static Accounts.Account account(String prefix, String phone) {
        // The nanoTime suffix keeps account names apart within the shared server.
        Accounts.Account a = UserFlow.accounts().create(prefix + System.nanoTime() % 100000000L, "pw123456");
        // Set directly on the server record; null leaves the account without a phone.
        a.phone = phone;
        return a;
    }

    /** The game, started logged out, asks for a login: the account screen shows. */
    private static void loginScreen() {
        UserFlow.start();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
    }

    /** A new account with this phone (or none), logged in by the game through the account screen. */
    private static Accounts.Account login(String phone) {
        Accounts.Account a = account("a", phone);
        loginScreen();
        UserFlow.accountLogin(a.account, "pw123456");
        return a;
    }

    /** Closes every SDK window and the user center, as the player does with their close buttons. */
    private static void closeAll() {
        // Each click closes the top window, so the loop ends when no close button is left.
        while (Host.find("q1_common_close") != null) {
            Host.click("q1_common_close");
        }
    }

    /**
     * Depth-first search for the first visible view of the type whose text equals text exactly,
     * where null text matches any view. When text is given, type must be a TextView type, since
     * the view is cast to TextView.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (v.getVisibility() == View.VISIBLE && type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into a field; typing starts no work that needs settling. */
    private static void type(String id, String text) {
        Host.editText(id).setText(text);
    }

    private static String text(String id) {
        return ((TextView) Host.require(id)).getText().toString();
    }

    private <T> IQ1Callback<T> recorder() {
        return new IQ1Callback<T>() {
            @Override
            public void onSuccess(T o) {
                // Phone results print as mask and bind flag, such as ok null 0 before any bind;
                // other results print through toString.
                got.add("ok " + (o instanceof QueryPhoneModel ? ((QueryPhoneModel) o).getMaskphone() + " " + ((QueryPhoneModel) o).getIsbindphone() : o));
            }

            @Override
            public void onError(int code, String msg) {
                got.add("error " + code);
            }
        };
    }

    /** The server's init config forces real-name and has the SDK show the age pop-up (or not); the SDK fetches it again. */
    private static void forceAuthAndAgePopUp(boolean on) {
        // The overrides map belongs to the running server; clearing it first means turning the
        // switch off leaves no override behind.
        Map<String, Object> config = Q1StubServer.running().part(ConfigRoutes.Overrides.class).values;
        config.clear();
        if (on) {
            config.put("forceAuth", true);
            config.put("ageAppropriateShowMoment", 1);
        }
        // The results are ignored; the settle below completes the fetch so the SDK holds the new
        // config.
        CacheFactory.obtainUseCase(InitUseCase.class).fetchInitConfig(new InnerCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        Host.settle();
    }

    @Test
    public void forgottenPasswordIsResetByCaptchaAndTheSavedAccountLogsInAgain() {
        String phone = phone();
        Accounts.Account a = account("f", phone);
        loginScreen();
        // The forgotten-password screen takes the account name in its phone field.
        Host.click("tv_forget_bc_la03");
        type("edit_phone", a.account);
        Host.click("btn_request_code");
        type("captcha_edit_text", "000000");
        Host.click("btn_phone_login_bc_fv03");
        // A wrong code shows a toast, and the code is then typed again on the same screen.
        assertEquals("captcha is wrong", ShadowToast.getTextOfLatestToast());
        Host.advance(600);
        // lastCaptcha reads the code the server issued for this phone.
        type("captcha_edit_text", UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_phone_login_bc_fv03");
        type("edit_pass", "new12345");
        Host.click("btn_commit_bc_fs02");
        // a is the server's own record, so the new password shows on it directly.
        assertEquals("new12345", a.password);
        Q1SDKWrapper.logout();
        Q1SDKWrapper.register();
        Host.settle();
        Host.click("tv_find_account_bc_la04");
        // The reset logged a in, as heard's first entry shows, and picking a from this list logs
        // in again.
        Host.click("btn_local_bc_rw04");
        UserFlow.clickIn(a.account, null);
        // Heard: the login after the reset, the logout as error -200, then the login from the
        // list.
        assertEquals("[login " + a.userId + ", error -200 logout, login " + a.userId + "]", UserFlow.heard.toString());
    }

    @Test
    public void accountsFoundByIdCardOrPhoneCaptchaAndOneResetWhenTheCodeExpired() {
        String phone = phone();
        Accounts.Account a = account("p", phone);
        Accounts.Account b = account("r", phone);
        // Only b carries the ID card; it is typed below with a lowercase final letter and still
        // finds b.
        b.idCard = "11010519491231002X";
        loginScreen();
        Host.click("tv_find_account_bc_la04");
        Host.click("btn_id_card_bc_rw03");
        type("et_id_card", "11010519491231002x");
        Host.click("btn_query_bc_qi02");
        UserFlow.clickIn(b.account, null);
        assertEquals(b.account, Host.editText("edit_username").getText().toString());
        // Three backs return to the choice of lookup, where the phone option is picked.
        Host.back();
        Host.back();
        Host.back();
        Host.click("btn_phone_bc_rw02");
        type("edit_phone", phone);
        Host.click("btn_request_code");
        type("captcha_edit_text", UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_query_bc_qc02");
        // Both accounts share the phone, and the result list in the first window shows b.
        assertNotNull(find(Host.windows().get(0), TextView.class, b.account));
        Host.click("tv_reset_pass_bc_qr03");
        UserFlow.clickIn(a.account, null);
        type("edit_pass", "new12345");
        // Checking the code on the server here uses it up, so the first commit is refused and the
        // flow asks for a fresh code before the second commit succeeds.
        UserFlow.accounts().checkCaptcha(phone, UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_commit_bc_rp02");
        type("captcha_edit_text", UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_next");
        type("edit_pass", "new12345");
        Host.click("btn_commit_bc_rp02");
        assertEquals("new12345", a.password);
        // Only the reset logs in; the ID-card lookup did not.
        assertEquals("[login " + a.userId + "]", UserFlow.heard.toString());
    }

    @Test
    public void phoneBoundOnSecurityScreenThenPasswordChangedByOldPasswordAndByCaptcha() {
        Accounts.Account a = login(null);
        PluginManager.sharedInstance().showUserCenter();
        Host.settle();
        UserFlow.clickIn("Settings", null);
        Host.click("btn_bind_phone_bc_us03");
        String phone = phone();
        type("edit_phone", phone);
        Host.click("btn_bind_bc_bp03");
        type("captcha_edit_text", UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_bind_bc_bc02");
        assertEquals(phone, a.phone);

        UserFlow.clickIn("Settings", null);
        Host.click("btn_update_pass_bc_us02");
        Host.click("btn_old_pass_bc_uw02");
        type("edit_pass", "wrongpw1");
        Host.click("btn_confirm_bc_up02");
        // A wrong old password shows a tip instead of moving on.
        assertEquals("old password is wrong", text("tv_tip"));
        Host.advance(600);
        type("edit_pass", "pw123456");
        Host.click("btn_confirm_bc_up02");
        type("edit_pass", "newpw789");
        Host.click("btn_confirm_bc_sp02");
        assertEquals("newpw789", a.password);

        UserFlow.clickIn("Settings", null);
        Host.click("btn_update_pass_bc_us02");
        Host.click("btn_phone_bc_uw03");
        type("captcha_edit_text", UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_next");
        type("edit_pass", "third789");
        Host.click("btn_confirm_bc_sp02");
        assertEquals("third789", a.password);
        // Three logins: the first from the login screen, then one after each password change.
        assertEquals("[login " + a.userId + ", login " + a.userId + ", login " + a.userId + "]", UserFlow.heard.toString());
        closeAll();
    }

    @Test
    public void gameBindsPhoneThroughTheOpenApi() throws Exception {
        Accounts.Account a = account("g", null);
        loginScreen();
        // Before login the query fails with -2.
        Q1SDKWrapper.queryBindingPhone(recorder());
        // Clearing the static isInit flag by reflection sends the binding request down the
        // not-initialized path, recorded as -1. The finally block restores the flag because the
        // field outlives this test.
        Field init = Q1SdkOpenApi.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
        try {
            Q1SDKWrapper.requestCaptchaForBinding("13800001111", recorder());
        } finally {
            init.set(null, true);
        }
        UserFlow.accountLogin(a.account, "pw123456");
        Q1SDKWrapper.queryBindingPhone(recorder());
        // A number this short stops at a toast and adds nothing to got.
        Q1SDKWrapper.requestCaptchaForBinding("12345", recorder());
        Host.settle();
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        String phone = phone();
        Q1SDKWrapper.requestCaptchaForBinding(phone, recorder());
        Host.settle();
        // A wrong code is recorded as error 1002; the next call, with the server's code, succeeds.
        Q1SdkOpenApi.bindPhoneAndQuery(phone, "000000", this.<QueryPhoneModel>recorder());
        Host.settle();
        Q1SdkOpenApi.bindPhoneAndQuery(phone, UserFlow.accounts().lastCaptcha(phone), this.<QueryPhoneModel>recorder());
        Host.settle();
        // The mask keeps the first three and last four digits: 13900004321 becomes 139****4321.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // The ok that follows the 0 result comes from the later valid captcha request, which
        // echoes the phone.
        assertEquals("[error -2, error -1, ok null 0, ok " + phone + ", error 1002, ok " + masked + " -1]", got.toString());
        assertEquals(phone, a.phone);
    }

    @Test
    public void visitorUpgradedFromTheGameBindsPhoneAndAccountAndStaysLoggedIn() {
        loginScreen();
        // Guest login through the other-login options; passing the visitor hint must leave no
        // dialog open.
        Host.click("tv_other_login_bc_la07");
        Host.click("ly_guest_login_bc_lo05");
        UserFlow.agreeIfAsked();
        Host.click("tv_next_bc_vh03");
        assertNull(Host.topDialog());
        // The server record is found by the session token of the last logged-in user.
        Accounts.Account visitor = UserFlow.accounts().byToken(UserFlow.lastUser.getSession());
        assertTrue(visitor.visitor);
        PluginManager.sharedInstance().visitorUpgrade();
        Host.settle();
        Host.click("btn_upgrade_bc_vh02");
        Host.click("btn_phone_bc_vu02");
        String phone = phone();
        type("edit_phone", phone);
        Host.click("btn_request_code");
        type("captcha_edit_text", UserFlow.accounts().lastCaptcha(phone));
        Host.click("btn_bind_bc_vc02");
        String name = "v" + System.nanoTime() % 100000000L;
        type("edit_account", name);
        type("edit_pass", "vpw12345");
        Host.click("btn_confirm_bc_si02");
        assertFalse(visitor.visitor);
        assertEquals(name + " " + phone + " vpw12345", visitor.account + " " + visitor.phone + " " + visitor.password);
        assertFalse(PluginManager.sharedInstance().isVisitor());
        // The upgrade adds no login event: heard still holds only the guest login.
        assertEquals(1, UserFlow.heard.size());
        assertNull(Host.topDialog());

        // logged in again under the new name: the device keeps one saved account for this player
        Q1SDKWrapper.logout();
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        Host.click("tv_other_bc_sw03");
        Host.click("ly_user_login_bc_lo02");
        UserFlow.accountLogin(name, "vpw12345");
        assertEquals("login " + visitor.userId, UserFlow.heard.get(UserFlow.heard.size() - 1));
        int saved = 0;
        // userId is compared as a string; exactly one saved entry for the player means the new
        // name did not add a second one.
        for (AccountInfo.Account s : CacheFactory.obtainRepository(AccountRepository.class).queryAccounts()) {
            saved += String.valueOf(visitor.userId).equals(s.getUserInfo().getUserId()) ? 1 : 0;
        }
        assertEquals(1, saved);
    }

    @Test
    public void realNameOfAMinorGivesTheAgeAndTheServersPlayLimits() {
        // PlayLimit is server state shared with later tests; finally resets its minutes and the
        // config overrides.
        SecurityRoutes.PlayLimit limit = Q1StubServer.running().part(SecurityRoutes.PlayLimit.class);
        forceAuthAndAgePopUp(true);
        try {
            Accounts.Account a = login(null);
            // With the overrides on, the age pop-up shows right after login.
            assertNotNull(find(Host.top().findViewById(android.R.id.content), TextView.class, "Age rating 12+"));
            Q1SDKWrapper.setCallBack(new DefaultCallback() {
                @Override
                public void onAuthCallback(AuthResult result) {
                    got.add(result.getResult() + " age " + result.getAge());
                }
            });
            Host.click("btn_confirm_bc_ga02");
            type("et_real_name", "张三");
            type("et_id_card", "110105194912310021");
            Host.click("btn_authentication_confirm_bc_rn02");
            // The first ID card number is refused with a tip.
            assertEquals("身份证号格式错误", text("tv_tip"));
            Host.advance(600);
            type("et_id_card", "110105201501010017");
            Host.click("btn_authentication_confirm_bc_rn02");
            // onAuthCallback fires once, with result 0 and age 11.
            assertEquals("[0 age 11]", got.toString());
            assertEquals("110105201501010017 2 true", a.idCard + " " + Q1SDKWrapper.getIdAuth() + " " + Q1SDKWrapper.isIdAuth());
            // The tip takes its minutes from the server's PlayLimit, which is 60 until changed
            // below.
            assertEquals("Minor account: 60 minutes of play left today", text("tv_tip"));
            Host.click("btn_ok");
            // With no minutes left, real-name is opened again and the same ID submitted, so the
            // tip reports the time as used up.
            limit.minorMinutes = 0;
            Q1SDKWrapper.idAuth(true);
            Host.settle();
            type("et_real_name", "张三");
            type("et_id_card", "110105201501010017");
            Host.click("btn_authentication_confirm_bc_rn02");
            assertEquals("Minor account: today's play time is used up", text("tv_tip"));
        } finally {
            limit.minorMinutes = 60;
            forceAuthAndAgePopUp(false);
        }
    }

    @Test
    public void userCenterShowsTheServersMenuVipNoRoleAndLogoff() {
        login(null);
        // Without role data, VIP service opens NoRoleDialog instead of the VIP page.
        GameDataManager.getInstance().clearRoleData();
        PluginManager.sharedInstance().showUserCenter();
        Host.settle();
        for (String shown : new String[]{"Welcome", "Service notices appear here", "Gift codes"}) {
            assertNotNull(shown, find(Host.top().getWindow().getDecorView(), TextView.class, shown));
        }
        UserFlow.clickIn("VIP service", null);
        assertEquals("NoRoleDialog", Host.topDialog().getClass().getSimpleName());
        // The dialog is gone after six seconds without a click.
        Host.advance(6000);
        assertNull(Host.find("tv_describe"));
        UserFlow.clickIn("VIP service", null);
        Host.click("tv_close");
        Host.advance(6000);
        // After the dialog is closed by hand, the timer must not go back a second time: the user
        // center with its VIP service entry is still shown.
        assertNotNull(find(Host.top().getWindow().getDecorView(), TextView.class, "VIP service")); // back once only
        GameDataManager.getInstance().setRoleId("9");
        UserFlow.clickIn("VIP service", null);
        // With a role set, the VIP page shows how much is left to top up.
        assertNotNull(find(Host.top().getWindow().getDecorView(), TextView.class, "Top up 98 more to unlock VIP service"));
        Host.click("q1_common_back");
        UserFlow.clickIn("News", null);
        UserFlow.clickIn("Update notes", null);
        assertEquals("https://service.example.com/q1demo/notes", shadowOf((WebView) Host.require("web_view")).getLastLoadedUrl());
        Host.back();
        assertTrue(Q1SDKWrapper.isLogoffBtnShow());
        Q1SDKWrapper.showLogoffPage();
        Host.settle();
        // The logoff page loads in the web view with the session token in its query.
        assertTrue(shadowOf((WebView) Host.require("web_view")).getLastLoadedUrl().startsWith("https://service.example.com/q1demo/logoff?token=ey"));
        closeAll();
        // No tab bar left means the user center itself was closed.
        assertNull(Host.find("ly_tab"));
    }

    @Test
    public void redPacketTasksFillTheWalletAndAWithdrawalEmptiesIt() throws Exception {
        // The red packet entry shows even for a guest, as iv_receive below confirms; the guest is
        // then left behind for an account login.
        loginScreen();
        Host.click("tv_other_login_bc_la07");
        Host.click("ly_guest_login_bc_lo05");
        UserFlow.agreeIfAsked();
        Host.back();
        PluginManager.sharedInstance().showRedPacket();
        Host.settle();
        assertNotNull(Host.find("iv_receive"));
        closeAll();
        Accounts.Account a = login(phone());
        // The same 777 is passed to getRedPacketMain below.
        Q1SDKWrapper.loginInfo(3, 777, "hero", 10, a.userId + "", "");
        PluginManager.sharedInstance().showRedPacket();
        Host.settle();
        Host.click("iv_receive");
        assertEquals("Wallet 0.00 CNY (prize pool 10000 CNY)", text("tv_wallet"));
        UserFlow.clickIn("Receive", null);
        UserFlow.clickIn("Receive", null);
        // Two receives take the wallet from 0.00 to 2.88; the withdrawal below takes 1.00 out,
        // giving 1.88 and a -1.00 record.
        assertEquals("Wallet 2.88 CNY (prize pool 10000 CNY)", text("tv_wallet"));
        assertEquals("In progress", find(Host.require("rv_tasks"), TextView.class, "In progress").getText());
        Host.click("btn_withdraw_wx");
        assertEquals("Wallet 1.88 CNY (prize pool 10000 CNY)", text("tv_wallet"));
        assertNotNull(find(Host.require("rv_withdrawals"), TextView.class, "WeChat: under review"));
        assertNotNull(find(Host.require("rv_records"), TextView.class, "-1.00"));
        final List<RedPacketEntity> main = new ArrayList<>();
        // Queries the API directly, outside the screens, so the entity itself can be checked.
        UserApi.getInstance().getRedPacketMain(a.userId + "", 777, true, new InnerCallback<RedPacketEntity>() {
            public void onSuccess(RedPacketEntity data, String msg) {
                main.add(data);
            }

            public void onFailure(int code, String msg) {
            }
        });
        Host.settle();
        assertFalse(main.get(0).getHomePageTaskDetail().isEmpty());
        // writeObject throws NotSerializableException if any part of the entity is not
        // Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(main.get(0)); // the entity is Serializable

        closeAll();
        // After half an hour on the clock, the entry's receive button shows again.
        Host.advance(30 * 60 * 1000L);
        PluginManager.sharedInstance().showRedPacket();
        Host.settle();
        assertNotNull(Host.find("iv_receive"));
    }
}
