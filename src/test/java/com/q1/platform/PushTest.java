/*
 * Exercises Q1Push with the vendor plugin chosen by the plugin config. The first test initialises
 * the push service, registers a receiver that appends one line per callback to got, and grants the
 * policy. It then drives registration, alias and tag calls and sends vendor broadcasts around
 * stopPush and restartPush, checking the exact order of what arrived. The second test checks that
 * PluginFactory, after loadPluginInfo, builds VendorPush for the push type and nothing for the ad
 * type.
 */
package com.q1.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.push.Q1Push;
import com.q1.sdk.push.callback.IPushReceiver;
import com.q1.sdk.push.callback.PushResultCallback;
import com.q1.sdk.push.constants.Constants;
import com.q1.sdk.push.entity.PushToken;
import com.q1.sdk.push.entity.Q1CustomMessage;
import com.q1.sdk.push.entity.Q1NotifyMessage;
import com.q1.sdk.push.interf.IPush;
import com.q1.sdk.push.plugin.PluginFactory;
import com.vendorpush.VendorPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Q1Push loads the vendor plugin named in q1_plugin_config.xml; its messages reach the game's receiver. */
@RunWith(Q1TestRunner.class)
public class PushTest {
    /**
     * Log of receiver callbacks in arrival order. The final assertEquals compares the whole list,
     * so any extra, missing or reordered callback fails.
     */
    private final List<String> got = new ArrayList<>();

    @Test
    public void vendorMessagesReachGameReceiverUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        Q1Push push = Q1Push.getInstance();
        push.init(app);
        push.registerCallback(new IPushReceiver() {
            public void onAliasCallback(Context c, String alias, int code) { got.add("alias " + alias + " " + code); }
            public void onCustomMessage(Context c, Q1CustomMessage m) { got.add("custom " + m.getMessage()); }
            public void onNotifyMessage(Context c, Q1NotifyMessage m) { got.add("notify " + m.getTitle()); }
            public void onNotifyMessageOpened(Context c, Q1NotifyMessage m) { got.add("opened " + m.getTitle()); }
            // Tags are sorted before printing, so the expected "[a, b]" does not depend on the
            // order in which the plugin hands them back.
            public void onTagsCallback(Context c, String[] tags, int code) { Arrays.sort(tags); got.add("tags " + Arrays.toString(tags) + " " + code); }
        });
        push.setPolicyGrantResult(true);
        push.getRegistrationId(new PushResultCallback<PushToken>() {
            // Records the result code and only whether a token exists, since the token's value is
            // not fixed.
            public void onResult(PushToken t) { got.add("token " + t.getCode() + " " + (t.getToken() != null)); }
        });
        push.setAlias("p1");
        push.addTags("a", "b");
        // After this delete the expected list holds "tags [b] 0", so the callback reports the
        // remaining tag set.
        push.deleteTags("a");
        app.sendBroadcast(new Intent("com.vendorpush.action.NOTIFICATION").putExtra("id", "1").putExtra("title", "hi"));
        app.sendBroadcast(new Intent("com.vendorpush.action.MESSAGE").putExtra("id", "2").putExtra("content", "c"));
        // Settling here lets "notify hi" and "custom c" reach the receiver before the push is
        // stopped.
        Host.settle();
        push.stopPush();
        // Sent while stopped; "lost" is absent from the expected list, so this message must be
        // dropped rather than delivered later.
        app.sendBroadcast(new Intent("com.vendorpush.action.MESSAGE").putExtra("content", "lost"));
        Host.settle();
        push.restartPush();
        // After restartPush, delivery resumes and "custom again" becomes the last entry.
        app.sendBroadcast(new Intent("com.vendorpush.action.MESSAGE").putExtra("content", "again"));
        Host.settle();
        assertEquals(Arrays.asList("token 0 true", "alias p1 0", "tags [a, b] 0", "tags [b] 0", "notify hi", "custom c", "custom again"), got);
    }

    @Test
    public void pluginOfEachTypeComesFromConfigFile() {
        PluginFactory factory = PluginFactory.getInstance();
        factory.loadPluginInfo(RuntimeEnvironment.getApplication());
        assertTrue(factory.initPlugin(IPush.PLUGIN_TYPE) instanceof VendorPush);
        // The config file names no ad plugin, so initPlugin returns null for that type.
        assertNull(factory.initPlugin(Constants.PLUGIN_TYPE_AD));
    }
}
