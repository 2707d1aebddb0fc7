/*
 * Tests the union ad library, the event reporting behind Q1SDKWrapper's role and purchase calls,
 * and the message relay in MyService. Ad and reporting results are checked through the app's log
 * output, captured by Robolectric's ShadowLog under the tags AdNet and GBCommonSDK. Ad callbacks
 * and relay clients append short entries to got in arrival order. Each test launches the app,
 * accepts the policy screen if it is shown and initialises the ad library with the top activity.
 */
package com.q1.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.RemoteException;

import com.q1.ads.IMsgManager;
import com.q1.ads.IReceiveMsgListener;
import com.q1.ads.Q1Msg;
import com.q1.ads.service.MyService;
import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.ad.DefaultAdCallback;
import com.q1.sdk.ad.UnionAdParam;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.unionad.Q1UnionAdLibrary;
import com.q1.support.Q1SDKWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Union ads through the ad network stand-in, DouYin events to ByteDance, MyService's relay. */
@RunWith(Q1TestRunner.class)
public class AdsTest {
    /**
     * Shared by the ad callback and the relay clients; JUnit makes a new instance for each test,
     * so the list always starts empty.
     */
    private final List<String> got = new ArrayList<>();
    private final DefaultAdCallback callback = new DefaultAdCallback() {
        public void onAdLoaded() { got.add("loaded"); }
        public void onAdLoadFail(int code, String msg) { got.add("loadFail " + code); }
        public void onAdShow() { got.add("show"); }
        public void onAdShowFail(int code, String msg) { got.add("showFail " + code); }
        public void onAdReward(boolean verified) { got.add("reward " + verified); }
        public void onAdClose() { got.add("close"); }
    };

    @Before
    public void start() {
        Host.launch();
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
        // init takes the current top activity, so it has to run after launch and after the policy
        // click.
        Q1UnionAdLibrary.init(Host.top());
    }

    @Test
    public void rewardedAdLoadsShowsAndRewards() {
        UnionAdParam param = new UnionAdParam("reward-1");
        // The extra info is a JSON string; the test expects it to be forwarded as an escaped
        // string field named extJson, not as a nested object.
        param.setExtraInfo("{\"reward\":\"gems\",\"count\":30}");
        Q1UnionAdLibrary.loadAndShowAD(param, callback);
        Host.settle();
        // Pressing back on the shown ad gives the close callback after the reward.
        Host.back(); // the player closes the ad
        assertEquals("[loaded, show, reward true, close]", got.toString());
        // Reads the first AdNet log entry, whose message is the request the library sent.
        String shown = ShadowLog.getLogsForTag("AdNet").get(0).msg;
        // the game's extension reaches the ad network
        assertTrue(shown, shown.contains("\"extJson\":\"{\\\"reward\\\":\\\"gems\\\",\\\"count\\\":30}\""));
    }

    @Test
    public void failedLoadAnswersLoadFailAndNothingToShow() {
        // An empty ad id fails to load with 40002, and showing an id that was never loaded fails
        // with -1.
        Q1UnionAdLibrary.loadAndShowAD(new UnionAdParam(""), callback);
        Q1UnionAdLibrary.showAd(new UnionAdParam("never-loaded"), callback);
        Host.settle();
        assertEquals("[loadFail 40002, showFail -1]", got.toString());
    }

    @Test
    public void douYinEventsReachByteDanceWithPayInCents() {
        // The reports read the user from UserData, so the user is set before the calls and cleared
        // in finally so that later tests start signed out.
        UserInfo player = new UserInfo(); // the SDK session after a login
        player.setUserId("70001");
        player.setNewUser(true);
        UserData.getInstance().setUserInfo(player);
        try {
            Q1SDKWrapper.roleCreate(7, 1023, "hero", 1, "70001");
            Q1SDKWrapper.roleLogin(7, 1023, "hero", 1, "70001");
            // 19.99 is reported as 1999 in the pay line, and since no order id was given, orderId
            // is empty.
            Q1SDKWrapper.reportPurchase(19.99);
        } finally {
            UserData.getInstance().clearUserInfo();
        }
        StringBuilder sent = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GBCommonSDK")) {
            sent.append(item.msg).append('\n');
        }
        String log = sent.toString();
        assertTrue(log, log.contains("sent active package=com.q1.sdk"));
        // Expected lines that end in \n must end there, with no fields after them; those ending in
        // a space allow further fields.
        assertTrue(log, log.contains("sent register userId=70001\n"));
        assertTrue(log, log.contains("sent login userId=70001 "));
        assertTrue(log, log.contains("sent roleRegister userId=70001 roleId=1023\n"));
        assertTrue(log, log.contains("sent roleLogin userId=70001 roleId=1023 "));
        assertTrue(log, log.contains("sent pay userId=70001 roleId=1023 orderId= amount=1999 "));
    }

    @Test
    public void myServiceRelaysMessagesToEveryClient() throws RemoteException {
        // setupService creates MyService, and asInterface wraps the binder from onBind; in the
        // same process this gives the local object, so the calls are direct.
        IMsgManager hub = IMsgManager.Stub.asInterface(Robolectric.setupService(MyService.class).onBind(new Intent()));
        IReceiveMsgListener a = client("a"), b = client("b");
        IReceiveMsgListener broken = new IReceiveMsgListener.Stub() {
            public void onReceive(Q1Msg msg) {
                throw new IllegalStateException("client bug");
            }
        };
        // The throwing client is registered alone and then removed, so only the later messages
        // show that sendMsg kept working.
        hub.registerReceiveListener(broken);
        hub.sendMsg(new Q1Msg("boom")); // a throwing client does not stop later messages
        hub.unregisterReceiveListener(broken);
        hub.registerReceiveListener(a);
        hub.registerReceiveListener(b);
        hub.sendMsg(new Q1Msg("hello"));
        hub.unregisterReceiveListener(b);
        // After b is removed only a gets "bye", so the sorted list holds three entries.
        hub.sendMsg(new Q1Msg("bye"));
        Collections.sort(got); // the order among clients is not defined
        assertEquals("[a bye, a hello, b hello]", got.toString());
    }

    private IReceiveMsgListener client(final String name) {
        return new IReceiveMsgListener.Stub() {
            public void onReceive(Q1Msg msg) {
                // Each client records its name and the message content, for example "a hello".
                got.add(name + " " + msg.getContent());
            }
        };
    }
}
