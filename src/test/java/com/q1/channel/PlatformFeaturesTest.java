/*
 * Calls PluginManager's platform features in order with one recording callback, then checks the
 * exact sequence of codes and messages it got.
 */
package com.q1.channel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.entity.ThirdEntity;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.callback.IQ1ThirdCallback;
import com.taptap.sdk.moment.model.PublishMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** PluginManager's platform features reach the TapTap stand-in through ThirdManager. */
@RunWith(Q1TestRunner.class)
public class PlatformFeaturesTest {
    @Test
    public void tapTapAnswersReachTheGivenCallback() {
        Host.launch();
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
        Activity game = Host.top();
        final List<String> got = new ArrayList<>();
        IQ1ThirdCallback callback = new IQ1ThirdCallback() {
            @Override
            public void onResult(int code, String msg) {
                got.add(code + " " + msg);
            }
        };
        PluginManager pm = PluginManager.sharedInstance();
        // One callback serves achievements, moments and the update, so the list shows their
        // answers in the order they arrived.
        pm.thirdInit(game, new ThirdEntity("tapq1demo", "tap-token"));
        pm.setAchievementCallback(callback);
        pm.unlock("first_win");
        // An empty achievement id yields -2 with its reason, as the assertion expects.
        pm.increment("", 1);
        pm.setMomentCallback(callback);
        pm.momentOpen();
        pm.publish(new PublishMetaData("gg", null));
        pm.fetchNotification();
        pm.close();
        Host.settle();
        // updateGame takes its callback as an argument; the settle before it lets the moment
        // answers arrive first.
        pm.updateGame(game, callback);
        Host.settle();
        // 1005 with 1 is the answer to fetchNotification; the order follows the order of the
        // calls.
        assertEquals("[2001 first_win, -2 achievement id is empty, 1001 opened, 1003 published, 1005 1, 1002 closed,"
                + " 3001 update page opened]", got.toString());
    }
}
