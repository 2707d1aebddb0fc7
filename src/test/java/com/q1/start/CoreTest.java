/*
 * Covers the SDK's core bridge from a Unity activity started by Game.start. It tests plugin
 * dispatch by type through UserManager and PayManager with default fallbacks, and the wrapper
 * login with and without a properties file. It also checks device and config getters, permission
 * requests, opened links, the privacy dialog, environment switching heard by every registered
 * Q1Callback, and small helpers. Game.recorder builds callbacks that append entries such as
 * onResult[true] to a list, and the tests compare those lists. Tests that change shared state put
 * it back at the end.
 */
package com.q1.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.q1.androidtools.AndroidUtils;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.Q1ContextWrapper;
import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.ext.ExtUtils;
import com.q1.ext.Q1UnityActivity;
import com.q1.sdk.Q1U8SDK;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.callback.IQ1IDAuthCallback;
import com.q1.sdk.callback.IQ1SdkAgreePriCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.PermissionCallback;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.callback.U8Callbck;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.usecase.SdkInfoUseCase;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.plugin.callback.CallbackU8Manager;
import com.q1.sdk.plugin.impl.DefaultPay;
import com.q1.sdk.plugin.impl.DefaultUser;
import com.q1.sdk.plugin.manager.PayManager;
import com.q1.sdk.plugin.manager.UserManager;
import com.q1.stubserver.Q1StubServer;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The plugin bridge; device / config / permissions / links / environment; small helpers. */
@RunWith(Q1TestRunner.class)
public class CoreTest {

    @Test
    public void pluginCallsReachThePluginOfTheirTypeElseTheDefault() {
        Q1UnityActivity game = Game.start();
        final List<String> calls = new ArrayList<>();
        // Type 3 is the type the Q1U8SDK calls below pass, so those calls reach these overrides.
        UserManager.getInstance().registerPlugin(new DefaultUser() {
            public int getPluginType() {
                return 3;
            }

            public void login(Activity activity) {
                calls.add("login " + activity);
            }

            public void switchAccount() {
                calls.add("switchAccount");
            }

            public void logout() {
                calls.add("logout");
            }
        });
        PayManager.getInstance().registerPlugin(new DefaultPay() {
            public int getPluginType() {
                return 3;
            }

            public void pay(Activity activity, PayParams params) {
                calls.add("pay " + activity + " " + params);
            }
        });
        PayParams order = new PayParams();
        // With the type-3 plugins registered, each call runs synchronously and records the current
        // activity, which is the started game.
        Q1U8SDK.login(3);
        Q1U8SDK.switchAccount(3);
        Q1U8SDK.logout(3);
        Q1U8SDK.pay(3, order);
        assertEquals(Arrays.asList("login " + game, "switchAccount", "logout", "pay " + game + " " + order), calls);

        // No plugin is registered for type 2, so the default implementation shows a toast naming
        // the called method. Settling lets the toast be posted.
        Q1U8SDK.login(2);
        Host.settle();
        assertEquals("调用 [login] 默认方法，请分包后重试", ShadowToast.getTextOfLatestToast());
        Q1U8SDK.pay(2, order);
        Host.settle();
        assertEquals("调用 pay 默认方法，请分包后重试", ShadowToast.getTextOfLatestToast());
        // For type 1, neither registered plugin records anything and a dialog is shown instead.
        Q1U8SDK.login(1);
        Host.settle();
        // subList from 4 checks only the calls made after the first four.
        assertEquals(Collections.emptyList(), calls.subList(4, calls.size()));
        assertNotNull(Host.topDialog());
    }

    @Test
    public void wrapperLoginGoesToU8OnlyInAChannelBuild() throws Exception {
        Q1UnityActivity game = Game.start();
        List<String> calls = new ArrayList<>();
        // Without a channel configuration, the wrapper login shows a dialog and invokes none of
        // the callbacks.
        Q1SDKWrapper.login(Game.recorder(IQ1SdkLoginCallback.class, calls), null, null);
        Host.settle();
        assertNotNull(Host.topDialog());
        assertEquals(Collections.emptyList(), calls);

        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getExternalCacheDir(), "demo.properties");
        // A demo.properties file in the external cache dir with sdkType=3 is read by
        // initWithPropertiesFile, so the next login goes through the U8 path and hands a
        // Q1UserInfo to onLogin.
        Files.write(cached.toPath(), "sdkType=3\nenvironment=1\n".getBytes(StandardCharsets.UTF_8));
        Q1SDKWrapper.initWithPropertiesFile(app, new DefaultCallback(), 1, 1);
        Q1SDKWrapper.init(game);
        Q1SDKWrapper.login(Game.recorder(IQ1SdkLoginCallback.class, calls), Game.recorder(IQ1IDAuthCallback.class, calls),
                Game.recorder(U8Callbck.class, calls));
        Host.settle();
        assertTrue(calls.toString(), calls.toString().contains("onLogin[Q1UserInfo{"));
        // Deleting the file and initialising again restores the default config for later tests.
        assertTrue(cached.delete());
        Q1SDKWrapper.initWithPropertiesFile(app, new DefaultCallback(), 1, 1);
        Q1SDKWrapper.init(game);
    }

    @Test
    public void deviceConfigPermissionsLinksAndPrivacy() throws Exception {
        Q1UnityActivity game = Game.start();
        Application app = RuntimeEnvironment.getApplication();
        List<Q1StubServer.Call> inits = Q1StubServer.running().calls("config/init");
        assertEquals("q1demo", Q1SDKWrapper.appId());
        assertEquals("http://127.0.0.1:" + Host.serverPort() + "/", Q1SDKWrapper.hostUrl());
        assertEquals("1001", Q1SDKWrapper.pid());
        // The uuid the SDK reports must equal the one sent on the latest config/init request.
        assertEquals(inits.get(inits.size() - 1).query.get("uuid"), Q1SDKWrapper.uuid());
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("867530900000001");
        assertEquals("867530900000001", Q1SDKWrapper.getImei());
        byte[] md5 = MessageDigest.getInstance("MD5").digest("867530900000001".getBytes(StandardCharsets.UTF_8));
        // imeiMD5 is the lowercase 32-digit hex MD5 of the IMEI's UTF-8 bytes; signum 1 with %032x
        // keeps leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), Q1SDKWrapper.imeiMD5());
        Q1SDKWrapper.setRadidAndRsid("ad7", "rs9");
        assertEquals("ad7 rs9", Q1SDKWrapper.radid() + " " + Q1SDKWrapper.rsid());
        assertFalse(Q1SDKWrapper.isSimulator());
        assertEquals("{\"serverGroup\":\"cn-1\"}", Q1SDKWrapper.extParams());

        List<String> answers = new ArrayList<>();
        PermissionCallback callback = Game.recorder(PermissionCallback.class, answers);
        // READ_PHONE_STATE starts ungranted. The first request goes through the activity's
        // permission flow, the second finds it granted, and both report true.
        assertFalse(Q1SDKWrapper.hasPermission(Manifest.permission.READ_PHONE_STATE));
        Q1SDKWrapper.requestReadPhoneStatePermissionIfNeed(callback);
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Robolectric only records the request; the test supplies the grant and the result
        // callback itself.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Q1SDKWrapper.requestReadPhoneStatePermissionIfNeed(callback);
        assertEquals(Arrays.asList("onResult[true]", "onResult[true]"), answers);

        // The settings intent carries package:com.q1.sdk as its data.
        Q1SDKWrapper.openPermissionSetting(9);
        Q1SDKWrapper.openUrl("https://www.example.com/news");
        // openUrl leaves the app with an ACTION_VIEW intent, while openH5Url loads the page in a
        // WebView inside a dialog, checked below.
        Q1SDKWrapper.openH5Url("https://www.example.com/h5");
        Host.settle();
        List<String> opened = new ArrayList<>();
        for (Intent intent : Host.intents()) {
            opened.add(intent.getAction() + " " + intent.getDataString());
        }
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.q1.sdk",
                Intent.ACTION_VIEW + " https://www.example.com/news")));
        // The WebView is the first child of the dialog's content view.
        WebView web = (WebView) ((ViewGroup) Host.topDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.example.com/h5", shadowOf(web).getLastLoadedUrl());
        // Closes the web dialog before the privacy dialog is shown.
        Host.back();

        List<String> agreed = new ArrayList<>();
        Q1SDKWrapper.setAgreePriCallback(Game.recorder(IQ1SdkAgreePriCallback.class, agreed));
        // Resetting the agreement makes the dialog ask again; accepting fires onAgreePri(true) and
        // stores the choice.
        Q1SDKWrapper.setIsAgreePri(false);
        Q1SDKWrapper.showPrivacyPolicyView(2);
        assertEquals(game.getString(com.q1.sdk.R.string.q1_core_agreement_title), ((TextView) Host.require("q1_core_policy_title")).getText().toString());
        Host.click("q1_core_policy_agree");
        assertEquals(Arrays.asList("onAgreePri[true]"), agreed);
        assertTrue(Q1SDKWrapper.getIsAgreePri());
        assertFalse(Q1SDKWrapper.shouldShowChannelPrivacyPolicy());

        assertEquals(app.getString(com.q1.sdk.R.string.app_name), Q1SDKWrapper.getString("app_name"));
        assertTrue(Q1SDKWrapper.init(app, 1, 1));
    }

    @Test
    public void setRegionAndSetDebugSwitchTheEnvironmentAndEveryCallbackHears() {
        Game.start();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        Q1Callback a = Game.recorder(Q1Callback.class, first);
        Q1Callback b = Game.recorder(Q1Callback.class, second);
        CallbackManager.getInstance().registerCallback(a);
        CallbackManager.getInstance().registerCallback(b);
        SdkInfoUseCase info = CacheFactory.obtainUseCase(SdkInfoUseCase.class);
        try {
            // Region 2 appends -env2 to the version string. Region 7 followed by setDebug(false)
            // keeps it, setDebug(true) gives -env4, and region 0 removes the suffix.
            Q1SDKWrapper.setRegion(2);
            assertTrue(info.getVersionAndEnv().endsWith("-env2"));
            Q1SDKWrapper.setRegion(7);
            Q1SDKWrapper.setDebug(false);
            assertTrue(info.getVersionAndEnv().endsWith("-env2"));
            Q1SDKWrapper.setDebug(true);
            assertTrue(info.getVersionAndEnv().endsWith("-env4"));
            Q1SDKWrapper.setRegion(0);
            assertFalse(info.getVersionAndEnv().contains("-env"));
            CallbackU8Manager.getInstance().onResult(5, "u8");
        } finally {
            // Both recorders are removed in finally so later tests' callback lists are unaffected.
            CallbackManager.getInstance().getCallbacks().removeAll(Arrays.asList(a, b));
        }
        // Five switching calls yield only three onChangeEnvironment entries, so not every call
        // notifies. CallbackU8Manager.onResult also reaches every registered Q1Callback.
        List<String> expected = Arrays.asList("onChangeEnvironment", "onChangeEnvironment", "onChangeEnvironment", "onResult[5, u8]");
        assertEquals(expected, first);
        assertEquals(expected, second);
    }

    @Test
    public void smallHelpersAndWhatInitStarts() {
        Q1UnityActivity game = Game.start();
        assertSame(game, Q1ContextWrapper.getTopActivity());
        assertSame(game, Q1ContextWrapper.getMainActivity());
        assertEquals("q1demo-log-key", Q1ConfigRepository.getInstance().getLogConfig().getLogKey());
        // ExtUtils returns Q1_Pid as the int 1001 and Q1_APP_ID as a string, matching pid and
        // appId.
        assertEquals(1001, ExtUtils.getInt("Q1_Pid"));
        assertEquals("q1demo", ExtUtils.getString("Q1_APP_ID"));

        AndroidUtils tools = new AndroidUtils();
        tools.copyTextToClipboard(game, "code-42");
        assertEquals("code-42", tools.getTextFromClipboard());
        // Copying also shows a toast with the copied text.
        assertEquals("code-42", ShadowToast.getTextOfLatestToast());
        // getCupName must not fall back to "<error>".
        assertNotEquals("<error>", tools.getCupName());
    }
}
