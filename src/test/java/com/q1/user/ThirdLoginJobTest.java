package com.q1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bytedance.ttgame.tob.login.DouyinLogin;
import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.stubserver.Accounts;
import com.q1.support.Q1SDKWrapper;
import com.taptap.sdk.login.TapTapLogin;
import com.tencent.qq.QQPlatform;
import com.tencent.wechat.WeChatPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The other-ways icons sign in on the platform (stand-in) and log in its linked Q1 account. */
@RunWith(Q1TestRunner.class)
public class ThirdLoginJobTest {
    /**
     * Clicks whichever other-ways link the shown screen has.
     */
    private static void otherWays() {
        Q1SDKWrapper.switchAccount(UserFlow.GAME);
        Host.settle();
        if (Host.find("tv_other_bc_sw03") != null) {
            Host.click("tv_other_bc_sw03");
        } else {
            Host.click("tv_other_login_bc_la07");
        }
    }

    @Test
    public void eachPlatformLogsInItsLinkedAccount() {
        String me = "p" + System.nanoTime();
        WeChatPlatform.APP.signIn(null, null);
        UserFlow.start();
        otherWays();
        Host.click("iv_wx_login_bc_lo06");
        UserFlow.agreeIfAsked();
        assertEquals("error -1 " + ShadowToast.getTextOfLatestToast(), UserFlow.heard.get(0));

        WeChatPlatform.APP.signIn(me, "wx");
        QQPlatform.APP.signIn(me, "qq");
        TapTapLogin.APP.signIn(me, "tap-" + me);
        DouyinLogin.APP.signIn(me, "dy");
        String[] icons = {"iv_wx_login_bc_lo06", "iv_qq_login_bc_lo07", "iv_tap_login_bc_lo09", "iv_douyin_login_bc_lo10", "iv_wx_login_bc_lo06"};
        // Each key pairs a platform number with a signed-in value; TapTap's uses the second
        // sign-in argument, the others the first.
        String[] linked = {"7:" + me, "8:" + me, "9:tap-" + me, "10:" + me, "7:" + me};
        for (int i = 0; i < icons.length; i++) {
            otherWays();
            Host.click(icons[i]);
            UserFlow.agreeIfAsked();
            Accounts.Account a = UserFlow.accounts().byThirdId(linked[i]);
            // i + 1 skips the failed attempt at index 0.
            assertEquals("login " + a.userId, UserFlow.heard.get(i + 1));
            assertEquals(a.accessToken, UserFlow.lastUser.getSession());
        }
        // Different platforms reach different accounts, and the second WeChat login reaches the
        // same one as the first.
        assertNotEquals(UserFlow.heard.get(1), UserFlow.heard.get(2));
        assertEquals(UserFlow.heard.get(1), UserFlow.heard.get(5));
    }
}
