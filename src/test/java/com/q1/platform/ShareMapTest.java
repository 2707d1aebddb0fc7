/*
 * Drives two outward-facing features through the UI and intents. The share test launches the host,
 * accepts the policy dialog if it is shown and hooks the share callback. It signs in the
 * WeChatPlatform account, opens the share sheet, taps the QQ friends item and then the moments
 * item. It then checks what WeChatPlatform recorded, what the game heard and that the sheet
 * closed. The map test calls ThirdMapP.goIntent for map type 2 and checks the started VIEW intent;
 * it repeats the call with activity resolution checked, where nothing is started.
 */
package com.q1.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.common.persenter.ThirdMapP;
import com.q1.sdk.entity.ThirdShareInfo;
import com.q1.sdk.entity.ThirdShareResult;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.user.entity.MapInfo;
import com.q1.support.Q1SDKWrapper;
import com.standin.PlatformApp;
import com.tencent.qq.QQPlatform;
import com.tencent.wechat.WeChatPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The share sheet shares through WeChat / QQ and tells the game; the map choice opens the map app. */
@RunWith(Q1TestRunner.class)
public class ShareMapTest {
    @Test
    public void shareReachesPlatformAndGame() {
        Host.launch();
        // The policy dialog is not shown on every run, so the click is conditional.
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
        final List<String> results = new ArrayList<>();
        Q1SDKWrapper.setCallBack(new DefaultCallback() {
            @Override
            public void onShareCallback(ThirdShareResult r) {
                // Each share result becomes "result message". After both taps exactly one entry,
                // "0 shared", must be present.
                results.add(r.getResult() + " " + r.getMessage());
            }
        });
        WeChatPlatform.APP.signIn("wx-open", "wx-token");
        QQPlatform.APP.signIn(null, null);
        ThirdShareInfo info = new ThirdShareInfo();
        info.setTitle("join me");
        info.setUrl("https://game.example/invite");
        PluginManager.sharedInstance().openShare(Host.top(), info);
        Host.settle();
        Host.require("q1_common_tip_qq_friends");
        Host.click("q1_common_ly_qq_friends"); // QQ is not installed: nothing is shared
        Host.click("q1_common_ly_wx_zone");
        // Reads the latest share WeChatPlatform recorded, so earlier shares in the same process do
        // not affect the check.
        PlatformApp.Shared shared = WeChatPlatform.APP.getShared().get(WeChatPlatform.APP.getShared().size() - 1);
        assertEquals(WeChatPlatform.SCENE_MOMENTS + " join me https://game.example/invite", shared.scene + " " + shared.title + " " + shared.url);
        assertEquals("[0 shared]", results.toString());
        assertEquals(null, Host.find("q1_common_ly_wx_zone")); // the sheet closes after a share
    }

    @Test
    public void mapChoiceOpensMapApp() {
        Activity game = Host.launch();
        MapInfo map = new MapInfo();
        // Type 2 selects the route-plan URI asserted below, where the address, latitude and
        // longitude appear as dname, dlat and dlon.
        map.setTypeMap(2);
        map.setToAddress("Gate");
        map.setToLatitude("22.5");
        map.setToLongitude("113.9");
        new ThirdMapP().goIntent(game, map);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("amapuri://route/plan/?&did=&dlat=22.5&dlon=113.9&dname=Gate&dev=0&t=0", intent.getDataString());

        // With activity checking on, an intent that no installed activity resolves is not started,
        // so the second goIntent starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no map app installed
        new ThirdMapP().goIntent(game, map);
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
