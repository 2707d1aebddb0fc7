/*
 * Exercises the app's start-up end to end under Robolectric. It covers SDK init from a cached
 * properties file or from the int fallback, and the privacy prompt's decline and agree paths. It
 * also covers the game activity passing its lifecycle to registered plugin callbacks and the U8SDK
 * log, its utility methods and deep links, and the example's text command loop. Tests drive the
 * app through Host, which launches, clicks views by id and settles pending work, and they use
 * Game.recorder to capture callbacks as strings in call order. SDK state such as the privacy
 * answer and package meta-data carries across the steps of a test, so step order matters.
 */
package com.q1.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.example.UnityHost;
import com.q1.ext.DeepLinkCallback;
import com.q1.ext.LancherActivity;
import com.q1.ext.Q1UnityActivity;
import com.q1.common.util.MetaUtils;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.PrivacyRepository;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.core.Q1Sdk;
import com.q1.sdk.entity.SdkTypeEnum;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.base.IActivityCallback;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** App start, the privacy gate, the game's activity, and the start example's command loop. */
@RunWith(Q1TestRunner.class)
public class StartTest {

    @Test
    public void appStartInitsSdkFromPropertiesFileOrFallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Application onCreate has already run under the runner, as the first Game log shows, so
        // these checks cover the config chosen at app start.
        assertEquals(SdkTypeEnum.Glacier, Q1Sdk.sharedInstance().getConfig().getSdkTypeEnum());
        assertEquals(1, Q1Sdk.sharedInstance().getConfig().getEnvironment());
        assertEquals("On Application Create", ShadowLog.getLogsForTag("Game").get(0).msg);

        // Settling first keeps work left over from app start from reaching the recorder below.
        Host.settle();
        File cached = new File(app.getExternalCacheDir(), "demo.properties");
        // The properties file in the external cache dir takes precedence over the int arguments:
        // sdkType 3 gives Channel, and environment 2 is taken as is.
        Files.write(cached.toPath(), "sdkType=3\nenvironment=2\n".getBytes(StandardCharsets.UTF_8));
        List<String> calls = new ArrayList<>();
        // The last two arguments are used only when the file can't be; the second run below shows
        // environment 4 taken from them.
        Q1SDKWrapper.initWithPropertiesFile(app, Game.recorder(Q1Callback.class, calls), 1, 4);
        Host.settle();
        assertEquals(SdkTypeEnum.Channel, Q1Sdk.sharedInstance().getConfig().getSdkTypeEnum());
        assertEquals(2, Q1Sdk.sharedInstance().getConfig().getEnvironment());
        // Expected order: the init result, then the config callback with no arguments, then the
        // config callback again with its success flag.
        assertEquals(Arrays.asList("onInit[0, ok]", "onGetConfigCallback", "onGetConfigCallback[true]"), calls);
        // A successful config fetch also fills the cached ConfigUseCase, here with two pay-show
        // entries.
        assertEquals(2, CacheFactory.obtainUseCase(ConfigUseCase.class).getPayShow().size());

        // fallback config; a wrong app key makes the server refuse the signed init request
        calls.clear();
        // The changed Q1_APP_KEY in the package meta-data takes effect at the next init, which
        // signs with it and is refused with 401.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .metaData.putString("Q1_APP_KEY", "wrong-key");
        // An unparsable sdkType makes init fall back to the int arguments, giving Glacier and
        // environment 4.
        Files.write(cached.toPath(), "sdkType=x\n".getBytes(StandardCharsets.UTF_8));
        Q1SDKWrapper.initWithPropertiesFile(app, Game.recorder(Q1Callback.class, calls), 1, 4);
        Host.settle();
        assertEquals(SdkTypeEnum.Glacier, Q1Sdk.sharedInstance().getConfig().getSdkTypeEnum());
        assertEquals(4, Q1Sdk.sharedInstance().getConfig().getEnvironment());
        assertEquals(Arrays.asList("onInit[401, sign error]", "onGetConfigCallback", "onGetConfigCallback[false]"), calls);
        // Deleting the file keeps it from later tests; assertTrue also proves it was still there.
        assertTrue(cached.delete());
    }

    @Test
    public void privacyDeclineExitsTheProcess() {
        Activity launcher = Host.launch();
        // A one-element array lets the anonymous manager report the exit status.
        final int[] exit = {-1};
        SecurityManager old = System.getSecurityManager();
        // System.exit would end the test JVM; this manager turns it into a SecurityException
        // carrying the status and permits everything else while installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Host.click("q1_core_policy_decline");
            // Reached only if the decline click returned without asking to exit.
            fail("the process went on");
        } catch (SecurityException expected) {
            assertEquals(0, exit[0]);
        } finally {
            // Restored in finally so the rest of the run has the previous manager.
            System.setSecurityManager(old);
        }
        assertFalse(CacheFactory.obtainRepository(PrivacyRepository.class).isPrivacyAgreed());
        assertFalse(Q1SDKWrapper.getIsAgreePri());
        Host.settle();
        // No game activity started: the launcher is still on top.
        assertSame(launcher, Host.top());
    }

    @Test
    public void privacyAgreeStartsTheGameAndGamePrivacyMetaSkipsTheWait() throws Exception {
        Q1UnityActivity.setDNS("1.1.1.1");
        Activity launcher = Host.launch();
        assertTrue(launcher instanceof LancherActivity);
        Host.click("q1_core_policy_agree");
        // Agreeing finishes the launcher and puts the game activity on top.
        assertTrue(launcher.isFinishing());
        Q1UnityActivity game = (Q1UnityActivity) Host.top();
        assertTrue(game.IsSEA() && !game.IsNA());
        assertTrue(Q1SDKWrapper.getIsAgreePri());
        assertTrue(CacheFactory.obtainRepository(PrivacyRepository.class).isPrivacyAgreed());

        // the icon tapped again in the same process: the remembered answer starts the game
        Host.controller(game).pause().stop().destroy();
        // After the game is destroyed, a new launch reaches a new game activity with no prompt
        // click, since agreement is remembered in this process.
        Host.launch();
        assertTrue(Host.top() instanceof Q1UnityActivity);
        assertTrue(Host.top() != game);
        game = (Q1UnityActivity) Host.top();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
                .metaData.putInt("Q1_GAME_PRIVACY", 2);
        // MetaUtils.init runs again after the meta-data change and before the next launch, which
        // still reaches a new game activity.
        MetaUtils.init(app);
        Host.launch();
        assertTrue(Host.top() instanceof Q1UnityActivity);
        assertTrue(Host.top() != game);
    }

    @Test
    public void unityActivityLifecycleReachesTheSdk() {
        Q1UnityActivity game = Game.start();
        List<String> calls = new ArrayList<>();
        // Registered after start, so only calls made from here on are recorded.
        PluginManager.sharedInstance().registerActivityCallback(Game.recorder(IActivityCallback.class, calls));
        Host.controller(game).pause().stop().restart().resume();
        shadowOf(game).callOnActivityResult(7, Activity.RESULT_OK, null);
        game.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        Host.controller(game).newIntent(new Intent("q1.test"));
        game.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
        game.onBackPressed();
        Host.controller(game).pause().stop().destroy();
        // Matching is by substring of the joined list, so onActivityResult[7, -1 matches whatever
        // data argument follows; -1 is RESULT_OK.
        String seen = calls.toString();
        for (String call : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onActivityResult[7, -1",
                "onRequestPermissionResult[8", "onNewIntent", "onConfigurationChanged", "onBackPressed", "onDestroy"}) {
            assertTrue(call + " in " + seen, seen.contains(call));
        }
        StringBuilder u8 = new StringBuilder();
        // The U8SDK log lines are joined with ';' to check order: the first eight callbacks must
        // appear in sequence, and onDestroy must be last.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK")) {
            u8.append(item.msg).append(';');
        }
        assertTrue(u8.toString(), u8.toString().contains("onPause;onStop;onRestart;onStart;onResume;onActivityResult 7 -1;"
                + "onRequestPermissionResult 8;onNewIntent"));
        assertTrue(u8.toString().endsWith("onDestroy;"));
    }

    @Test
    public void unityActivityGameHelpers() throws Exception {
        Q1UnityActivity game = Game.start();
        game.setPreferencesAndroid("k", "v");
        game.setUnityCommandLineArguments("1");
        assertEquals("v", game.getPreferencesAndroid("k"));
        assertEquals("1", game.getUnityCommandLineArguments());
        assertTrue(game.getScreenWidth() > 0 && game.getScreenHeight() > 0 && game.getStatusbarHeight() > 0);
        // The expected value truncates like an int cast: density 2.75 gives (int) 27.5, which is
        // 27.
        assertEquals((int) (10 * game.getResources().getDisplayMetrics().density), game.dpToPx(game, 10));
        assertEquals(1001, game.getPid());
        assertFalse(game.checkDevicePermission(android.Manifest.permission.RECORD_AUDIO));
        game.toastMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        File apk = new File(game.getExternalCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{1});
        Q1UnityActivity.installApk(apk.getPath());
        Q1UnityActivity.gotoAppSetting(game.getPackageName());
        game.reboot();
        // One settle lets the three calls start their intents, which are read back in order:
        // install first, then app settings.
        Host.settle();
        Intent install = Host.intents().get(0);
        // The APK is offered through a content URI of this provider authority.
        assertEquals("com.q1.sdk.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/update.apk"));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Host.intents().get(1).getAction());
        // reboot schedules an alarm and finishes the activity.
        assertTrue(shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm() != null);
        assertTrue(game.isFinishing());

        // a link opened on the device starts the game with it, and with the engine's command line
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("q1demo://open/page?x=1#f")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest routes the browsable q1demo link to the game activity.
        assertEquals(Q1UnityActivity.class.getName(), game.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Q1UnityActivity linked = Robolectric.buildActivity(Q1UnityActivity.class, link.putExtra("unity", "-x")).create().get();
        // Creating the activity appends -disable-gpu-skinning to the unity extra it was given.
        assertEquals("-x -disable-gpu-skinning", linked.getIntent().getStringExtra("unity"));
        linked.dealAppLink();
        List<String> links = new ArrayList<>();
        linked.RegisterDeepLink(Game.recorder(DeepLinkCallback.class, links));
        // The callback gets one string: the full link, host, query and fragment joined by '|'.
        assertEquals(Arrays.asList("OnUserActivity[q1demo://open/page?x=1#f|open|x=1|f]"), links);
    }

    @Test
    public void exampleCommandLoopCallsTheWrapperAndPrintsItsCallback() throws Exception {
        Game.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each input line is one command; the output echoes each with '> ' and prints its result
        // after '= '.
        UnityHost.run(new BufferedReader(new StringReader("showChannelPrivacyPolicy\nclick q1_core_policy_agree\npid\n")),
                new PrintStream(out, true, "UTF-8"));
        String text = out.toString("UTF-8");
        // The callback line must come before the pid prompt, so the click's callback was delivered
        // before the next command ran.
        assertTrue(text, text.contains("callback PrivacyPolicyCallback.onResult[true]\n> pid\n= 1001"));
    }
}
