/*
 * Drives the SDK's channel mode from end to end. Before each test it launches the app, agrees to
 * the policy if asked, rewrites the cached properties to sdkType 3 and re-inits; after each test
 * it writes sdkType 1 back and re-inits with the top activity. One dynamic proxy implements every
 * game callback interface and records each call as its name plus arguments. The tests assert on
 * that list and on what the channel logged.
 */
package com.q1.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.callback.IQ1IDAuthCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.U8Callbck;
import com.q1.support.Q1SDKWrapper;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A channel build (sdkType 3 in the cached demo.properties) works through the U8 stand-in. */
@RunWith(Q1TestRunner.class)
public class ChannelJobTest {
    /**
     * Filled in call order by the proxy; call() searches it, and a test clears it when it needs a
     * fresh start.
     */
    private final List<String> calls = new ArrayList<>();
    private final Object game = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IQ1SdkLoginCallback.class, IQ1IDAuthCallback.class, U8Callbck.class, IQ1SdkPayCallback.class},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method m, Object[] args) {
                    // Object's own methods are left out so that printing the proxy never shows up
                    // as a call.
                    if (m.getDeclaringClass() != Object.class) {
                        calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    // toString answers "game" so logs that print the proxy stay readable; every
                    // other method returns null.
                    return m.getName().equals("toString") ? "game" : null;
                }
            });

    /** Edits the cached properties file and runs the SDK's init again, as the code allows. */
    private static void sdkType(int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is replaced whole, so only sdkType and environment are set in it.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalCacheDir(), "demo.properties"))) {
            out.write(("sdkType=" + type + "\nenvironment=1\n").getBytes("UTF-8"));
        }
        Q1SDKWrapper.initWithPropertiesFile(app, new DefaultCallback(), 1, 1);
        Host.settle();
    }

    @Before
    public void channelBuild() throws Exception {
        Host.launch();
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
        sdkType(3);
    }

    @After
    public void restore() throws Exception {
        // Back to sdkType 1 so later tests start from the default build; init with the top
        // activity undoes an init(null) a test may have left behind.
        sdkType(1);
        Q1SDKWrapper.init(Host.top());
    }

    private void login() {
        Q1SDKWrapper.login((IQ1SdkLoginCallback) game, (IQ1IDAuthCallback) game, (U8Callbck) game);
        Host.settle();
    }

    private String call(String name) {
        for (String c : calls) {
            // The first match wins, so when one name was called several times the earliest call is
            // returned.
            if (c.startsWith(name)) {
                return c;
            }
        }
        throw new AssertionError("no " + name + " in " + calls);
    }

    @Test
    public void loginRoleDataPayExitLogout() throws Exception {
        U8User.getInstance().setRealName(2);
        login();
        String json = call("onLogin[{");
        // substring(8, length - 1) strips the 8 characters of "onLogin[" and the closing bracket,
        // leaving the JSON that the first onLogin carried.
        JSONObject token = new JSONObject(json.substring(8, json.length() - 1));
        // The second onLogin must carry the same token and user id as the JSON one.
        assertEquals("onLogin[Q1UserInfo{session=" + token.getString("token") + ", userId=" + token.getInt("userID")
                + ", pid=1001, openInfo=null}]", call("onLogin[Q1UserInfo"));
        assertEquals("onAuthSuccess[2]", call("onAuthSuccess"));
        assertEquals("onOpenExtraInfo[" + Q1SDKWrapper.u8OpenExtraInfo() + "]", call("onOpenExtraInfo"));

        Q1SDKWrapper.u8SubmitExtraData("{\"dataType\":3,\"roleID\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"9\",\"serverID\":7,"
                + "\"serverName\":\"s7\",\"moneyNum\":300,\"vip\":5,\"roleCreateTime\":\"\",\"roleLevelUpTime\":\"\"}", "{\"a\":1}");
        List<ShadowLog.LogItem> u8 = ShadowLog.getLogsForTag("U8Platform"); // what reached the channel
        // The channel logs each report under this tag; its last line must show the money and vip
        // values of the report.
        assertTrue(u8.get(u8.size() - 1).msg.contains("moneyNum=300, vip=5"));
        int reports = u8.size();
        Q1SDKWrapper.u8SubmitExtraData("{\"dataType\":4,\"roleID\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"10\",\"serverID\":7,"
                + "\"serverName\":\"s7\",\"moneyNum\":300,\"vip\":5,\"roleCreateTime\":\"2026-12-01 10:00\",\"roleLevelUpTime\":\"\"}", "{}");
        assertEquals(reports + 1, ShadowLog.getLogsForTag("U8Platform").size()); // a date text still reaches the channel

        String order = "{\"productId\":\"gem6\",\"productName\":\"Gems\",\"productDesc\":\"6 gems\",\"price\":600,\"buyNum\":1,"
                + "\"coinNum\":6,\"serverId\":\"7\",\"serverName\":\"s7\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":10,"
                + "\"vip\":\"5\",\"extension\":\"\",\"payNotifyUrl\":\"\"}";
        Q1SDKWrapper.u8Pay(order, (IQ1SdkPayCallback) game);
        Host.settle();
        // Before markPaid the channel refuses with code 11 and names the product.
        assertEquals("onErrorResponse[11, unpaid: gem6]", call("onErrorResponse"));
        U8Platform.getInstance().markPaid("gem6");
        Q1SDKWrapper.u8Pay(order, (IQ1SdkPayCallback) game);
        Q1SDKWrapper.u8Exit();
        Q1SDKWrapper.logout();
        Host.settle();
        // Pay, exit and logout all go out before one settle; each answer is looked up by name, so
        // their order is not asserted.
        assertEquals("onResponse[1001, gem6]", call("onResponse"));
        call("onGameExit");
        call("onLogout");
    }

    @Test
    public void noActivityNoAnswerAndFailedLoginIs2003() {
        Q1SDKWrapper.init(null);
        login();
        Q1SDKWrapper.u8Pay("{\"productId\":\"gem6\"}", (IQ1SdkPayCallback) game);
        Q1SDKWrapper.u8PerformFeature("douyin_ad_id");
        Host.settle();
        // Without an activity none of the calls reaches the game: the list stays empty even after
        // settling.
        assertEquals("[]", calls.toString());

        Q1SDKWrapper.init(Host.top());
        Host.top().finish();
        login();
        // With the activity finished, one login yields two 2003 errors, one with an empty message
        // and one with text.
        assertEquals("[onError[2003, ], onError[2003, 登录失败]]", calls.subList(0, 2).toString());

        calls.clear();
        Q1SDKWrapper.login((IQ1SdkLoginCallback) game, null, null);
        Host.settle();
        // With the auth and U8 callbacks null only the error with text remains, so the
        // empty-message error came through one of those two.
        assertEquals("[onError[2003, 登录失败]]", calls.toString());
    }
}
