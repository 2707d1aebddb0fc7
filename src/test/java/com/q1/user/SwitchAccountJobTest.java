package com.q1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.stubserver.Q1StubServer;
import com.q1.support.Q1SDKWrapper;
import com.tencent.wechat.WeChatPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** Switch account over the saved accounts (each logs in by its stored type), delete one, log out. */
@RunWith(Q1TestRunner.class)
public class SwitchAccountJobTest {
    @Test
    public void savedAccountsSwitchDeleteLogout() {
        String name = UserFlow.loginFresh();
        long accountId = UserFlow.accounts().byAccount(name).userId;
        WeChatPlatform.APP.signIn("wx" + name, "wx-token");
        Q1SDKWrapper.switchAccount(UserFlow.GAME);
        Host.settle();
        Host.click("tv_other_bc_sw03");
        Host.click("iv_wx_login_bc_lo06");
        UserFlow.agreeIfAsked();
        // Kept as text because rows in the saved-account list are found by the text they show.
        String wechatId = String.valueOf(UserFlow.lastUser.getUserId());

        // Counted so the switch back to WeChat can be shown to make exactly one more open-login
        // call.
        int wechatLogins = Q1StubServer.running().calls("user/open/login").size();
        Q1SDKWrapper.switchAccount(UserFlow.GAME);
        Host.settle();
        UserFlow.clickIn(name, "Log in");
        assertEquals(2, CacheFactory.obtainRepository(LoginRepository.class).getLoginType());
        Q1SDKWrapper.switchAccount(UserFlow.GAME);
        Host.settle();
        UserFlow.clickIn(wechatId, "Log in");
        assertEquals(wechatLogins + 1, Q1StubServer.running().calls("user/open/login").size());
        assertEquals(Arrays.asList("login " + accountId, "login " + wechatId, "login " + accountId, "login " + wechatId), UserFlow.heard);

        Q1SDKWrapper.switchAccount(UserFlow.GAME);
        Host.settle();
        UserFlow.clickIn(name, "Delete");
        // Deleting removes the row and leaves one saved account, the WeChat one.
        assertFalse(Host.screen().contains(name));
        assertEquals(1, CacheFactory.obtainRepository(AccountRepository.class).queryAccounts().size());
        Host.back();

        Q1SDKWrapper.logout();
        Host.settle();
        // Index 4 follows the four logins; logout clears the stored tokens and the user id, yet
        // the saved WeChat account is still offered at the next login.
        assertEquals("error -200 logout", UserFlow.heard.get(4));
        assertFalse(CacheFactory.obtainRepository(LoginRepository.class).hasTokens());
        assertTrue(UserData.getInstance().getUserIdOrEmpty().isEmpty());
        Q1SDKWrapper.login(UserFlow.GAME, null, null);
        Host.settle();
        assertTrue(Host.screen().contains(wechatId));
    }
}
