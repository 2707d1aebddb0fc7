/*
 * Checks the reporting pipeline from game-facing calls to Q1StubServer's report routes and the
 * local log store. find scans the recorded calls on a path for a JSON body with a given action and
 * target, optionally also matching an ext key and value. await repeats find every 50 ms while
 * idling the main looper, for up to 10 s. awaitLogLine and uploaded look for a text in the log
 * files or in log/upload bodies, and stored searches the SQLite history of failed events. Tests
 * that change the shared log config or repository flags restore them in finally.
 */
package com.q1.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.TimeSync;
import com.q1.common.reporter.db.DatabaseAdapter;
import com.q1.common.reporter.entity.EventDBEntity;
import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.AppRepository;
import com.q1.sdk.common.repository.CloudGameRepository;
import com.q1.sdk.common.usecase.InitUseCase;
import com.q1.stubserver.Q1StubServer;
import com.q1.stubserver.ReportRoutes;
import com.q1.support.Q1SDKWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

/** The game's tracking, analytics and log calls reach the stand-in server and the log store. */
@RunWith(Q1TestRunner.class)
public class ReportTest {
    /**
     * Paths of the two report routes; user events and start events are recorded under these.
     */
    private static final String USER = "report/user";
    private static final String START = "report/start";

    /** The body of a report on this path with this action (and ext value), or null. */
    private static JsonObject find(String path, String action, String target, String extKey, String extValue) {
        // Returns the first match in recorded order, so a repeated event yields its earliest body.
        for (Q1StubServer.Call call : Q1StubServer.running().calls(path)) {
            JsonObject body = JsonParser.parseString(call.rawBody).getAsJsonObject();
            JsonObject ext = body.getAsJsonObject("ext");
            // Every recorded body must carry action and target strings; ext is dereferenced only
            // when extKey is given.
            if (action.equals(body.get("action").getAsString()) && target.equals(body.get("target").getAsString())
                    && (extKey == null || ext.has(extKey) && extValue.equals(ext.get(extKey).getAsString()))) {
                return body;
            }
        }
        return null;
    }

    /** Runs the main looper while the report threads post, until a call arrives (10 s at most). */
    private static JsonObject await(String path, String action, String target, String extKey, String extValue) throws Exception {
        // The sleep is the loop's update step, so the first check runs at once and later ones run
        // every 50 ms until the 10 s deadline.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Queued main-looper tasks run only when the test idles the looper, so each pass
            // drains them before checking.
            shadowOf(Looper.getMainLooper()).idle();
            JsonObject body = find(path, action, target, extKey, extValue);
            if (body != null) {
                return body;
            }
        }
        // The failure message lists every call on the path, showing what did arrive.
        throw new AssertionError("no " + action + "/" + target + " on " + path + ": " + Q1StubServer.running().calls(path));
    }

    /** Waits for the text to land in the log store's files (or in an upload of them, which empties the store). */
    private static void awaitLogLine(String text) throws Exception {
        File dir = new File(Q1Logger.logDirPath(), "log/data");
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            File[] files = dir.listFiles();
            // listFiles returns null while the directory does not exist yet; that case is treated
            // as an empty store.
            for (File file : files == null ? new File[0] : files) {
                if (new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(text)) {
                    return;
                }
            }
            // An upload empties the store, so a line that has already left is found in the
            // log/upload bodies instead.
            if (uploaded(text)) {
                return;
            }
        }
        fail("not in the log store: " + text);
    }

    private static boolean uploaded(String text) {
        for (Q1StubServer.Call call : Q1StubServer.running().calls("log/upload")) {
            if (call.rawBody.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first stored event whose data contains the marker, decoded with the platform
     * default charset, or null when none matches.
     */
    private static String stored(String marker) {
        for (EventDBEntity event : DatabaseAdapter.getInstance().queryHistoryList()) {
            if (new String(event.getData()).contains(marker)) {
                return new String(event.getData());
            }
        }
        return null;
    }

    @Test
    public void gameEventsCarryTheInterceptorsFieldsAndAreLogged() throws Exception {
        Host.launch();
        // Server id 7 and role id 1023 are checked in the BC_USER body below.
        Q1SDKWrapper.roleLogin(7, 1023, "hero", 5, "u18");
        // The same login goes out once per target. The BC_USER body carries appid and uuid, and
        // the THINKING_SDK body lacks appid but keeps roleName.
        JsonObject bc = await(USER, "login", "BC_USER", "roleId", "1023");
        assertEquals("q1demo", bc.get("appid").getAsString());
        assertFalse(bc.get("uuid").getAsString().isEmpty());
        assertEquals("Android", bc.getAsJsonObject("ext").get("sdkType").getAsString());
        assertEquals(7, bc.getAsJsonObject("ext").get("serverId").getAsInt());
        // This SDK-originated login has no fromGame field, while the startEvent report below
        // carries "1".
        assertFalse(bc.has("fromGame"));
        JsonObject thinking = await(USER, "login", "THINKING_SDK", "roleId", "1023");
        assertFalse(thinking.has("appid"));
        assertEquals("hero", thinking.getAsJsonObject("ext").get("roleName").getAsString());

        Q1SDKWrapper.startEvent("gameOpened", "{\"step\":1}");
        assertEquals("1", await(START, "gameOpened", "BC_START", null, null).get("fromGame").getAsString());
        Q1SDKWrapper.trackUpdateError("disk full");
        // The error text arrives in ext.msg with a "msg=" prefix.
        await(START, "updateError", "BC_START", "msg", "msg=disk full");
        // Tracked events are also written as lines to the log store.
        awaitLogLine("埋点日志上报：login");
    }

    @Test
    public void analyticsAndPurchaseCarrySuperProperties() throws Exception {
        // Super properties are merged into later events' ext, so channel c19 serves as the match
        // key for userSet and purchase.
        Q1SDKWrapper.setSuperProperties("{\"channel\":\"c19\"}");
        Q1SDKWrapper.userSet("vipRank", 3L);
        JsonObject set = await(USER, "userSet", "BC_USER", "channel", "c19");
        assertEquals(3, set.getAsJsonObject("ext").get("vipRank").getAsInt());
        // The same userSet is also sent to THINKING_GAME.
        await(USER, "userSet", "THINKING_GAME", "channel", "c19");
        Q1SDKWrapper.reportPurchase(6.5);
        // A delta of 0 means 6.5 must arrive exactly.
        assertEquals(6.5, await(USER, "purchase", "BC_USER", "channel", "c19")
                .getAsJsonObject("ext").get("value").getAsDouble(), 0);
    }

    @Test
    public void logLinesAreStoredAndUploaded() throws Exception {
        // A random suffix keeps a line from an earlier run or test from satisfying the wait.
        String line = "log line " + UUID.randomUUID();
        Q1Logger.e(line, Q1Tag.Q1_REPORT);
        awaitLogLine(line);
        // A newly delivered config (SDK init) starts a new log store, which uploads the stored files.
        CacheFactory.obtainUseCase(InitUseCase.class).fetchInitConfig(new com.q1.sdk.callback.InnerCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                Q1Logger.i("log config delivered");
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(msg);
            }
        });
        // Idling lets the init callback and the upload progress; the loop ends as soon as the line
        // appears in a log/upload body.
        for (long end = System.currentTimeMillis() + 10000; !uploaded(line) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("log line not uploaded", uploaded(line));
    }

    /** Delivered lists: the SDK white list keeps listed actions on their masked targets, the game black list drops. */
    @Test
    public void whiteAndBlackListsFilterTargets() throws Exception {
        // The log config is process-wide, so the previous one is saved here and restored in
        // finally.
        DeveloperConfig previous = Q1ConfigRepository.getInstance().getLogConfig();
        DeveloperConfig config = new DeveloperConfig();
        // The custom params hold JSON strings: sdkEventWhiteList maps sdkLogin to 2, and
        // gameEventBlackList maps hiddenEvent to 0 and bcOnly to 8. The assertions below expect
        // sdkLogin only on BC_USER, hiddenEvent nowhere, and bcOnly on BC_USER but not on
        // THINKING_GAME.
        config.setCustomParams("[{\"Key\":\"sdkEventWhiteList\",\"Value\":\"{\\\"sdkLogin\\\":2}\"},"
                + "{\"Key\":\"gameEventBlackList\",\"Value\":\"{\\\"hiddenEvent\\\":0,\\\"bcOnly\\\":8}\"}]");
        Q1ConfigRepository.getInstance().setLogConfig(config);
        try {
            Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN).action("sdkLogin").ext("case", "white")
                    .target(ReportTarget.BC_USER, ReportTarget.THINKING_SDK).track();
            // uiAction is not in the white list, so it must not reach BC_USER.
            Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_UI).action("uiAction").ext("case", "white")
                    .target(ReportTarget.BC_USER).track();
            Q1SDKWrapper.trackEvent("hiddenEvent", "{\"case\":\"black\"}");
            Q1SDKWrapper.trackEvent("bcOnly", "{\"case\":\"black\"}");
            await(USER, "sdkLogin", "BC_USER", "case", "white");
            await(USER, "bcOnly", "BC_USER", "case", "black");
            // The absence checks run only after settling, once the positive awaits show the batch
            // was processed.
            Host.settle();
            assertNull(find(USER, "sdkLogin", "THINKING_SDK", "case", "white"));
            assertNull(find(USER, "uiAction", "BC_USER", "case", "white"));
            assertNull(find(USER, "hiddenEvent", "BC_USER", "case", "black"));
            assertNull(find(USER, "bcOnly", "THINKING_GAME", "case", "black"));
        } finally {
            Q1ConfigRepository.getInstance().setLogConfig(previous);
        }
    }

    /** A badly named event is stopped and reported as reportError; badly named properties are dropped. */
    @Test
    public void formatCheckRejectsBadNames() throws Exception {
        // An event name starting with a digit is expected to be rejected before sending.
        Q1SDKWrapper.trackEvent("9lives", "{\"n\":1}");
        Q1SDKWrapper.trackEvent("fmtEvent", "{\"good_key\":1,\"bad-key\":2}");
        JsonObject event = await(USER, "fmtEvent", "BC_USER", "good_key", "1");
        assertFalse(event.getAsJsonObject("ext").has("bad-key"));
        boolean named = false;
        // Waits until the user route's calls mention both rejected names, the bad event name and
        // the dropped key.
        for (long end = System.currentTimeMillis() + 10000; !named && System.currentTimeMillis() < end; Thread.sleep(50)) {
            named = String.valueOf(Q1StubServer.running().calls(USER)).contains("9lives")
                    && String.valueOf(Q1StubServer.running().calls(USER)).contains("bad-key");
        }
        assertTrue(named);
        // The rejected event never goes out under its own action.
        assertNull(find(USER, "9lives", "BC_USER", null, null));
    }

    /** Event times follow the server's clock from the moment it is synced. */
    @Test
    public void syncedClockStartsAtTheServerTime() {
        TimeSync clock = TimeSync.getInstance();
        clock.init();
        // The 30 s gap after init makes a clock still counting from init differ from the synced
        // time.
        SystemClock.sleep(30000);
        long server = System.currentTimeMillis();
        clock.syncServerTime(server);
        // Right after syncServerTime, getDate must equal the server time passed in.
        assertEquals(server, clock.getDate().getTime());
    }

    /** A refused upload is kept in SQLite and sent again after the next successful one. */
    @Test
    public void failedUploadIsStoredAndResent() throws Exception {
        ReportRoutes.Uploads uploads = Q1StubServer.running().part(ReportRoutes.Uploads.class);
        // A unique user id marks this test's events in the shared database and in the server's
        // call log.
        String user = "u" + UUID.randomUUID().toString().substring(0, 8);
        // While failing is set, uploads are refused and the event lands in the history table. The
        // flag is reset in finally so other tests upload normally.
        uploads.failing = true;
        try {
            Q1SDKWrapper.trackSelectServer(31, user);
            for (long end = System.currentTimeMillis() + 10000; stored(user) == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
            }
        } finally {
            uploads.failing = false;
        }
        assertTrue(stored(user).contains("selectServer"));
        // A successful upload is what triggers the resend of stored events.
        Q1SDKWrapper.trackSdkLogin(user);
        await(USER, "sdkLogin", "BC_USER", "userId", user);
        // Waits for the stored event to leave the history table once it has been resent.
        for (long end = System.currentTimeMillis() + 10000; stored(user) != null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertNull(stored(user));
        // The resent selectServer must then reach the server.
        await(USER, "selectServer", "BC_USER", "userId", user);
    }

    /** In a cloud game, role login/create wait for the activation event, then go out once per target. */
    @Test
    public void cloudGameHoldsRoleEventsUntilActive() throws Exception {
        CloudGameRepository cloud = CacheFactory.obtainRepository(CloudGameRepository.class);
        // With ad-active false the cloud-game gate holds role events; setting it to true later
        // releases them.
        CacheFactory.obtainRepository(AppRepository.class).setAdActive(false);
        cloud.setCloudGameEnv(true);
        try {
            Q1SDKWrapper.roleCreate(2, 4242, "cloudy", 1, "u-cloud");
            // selectServer is not held, so its arrival shows reports still flow while create
            // waits.
            Q1SDKWrapper.trackSelectServer(2, "u-cloud");
            await(USER, "selectServer", "BC_USER", "userId", "u-cloud");
            Host.settle();
            assertNull(find(USER, "create", "BC_USER", "roleId", "4242"));
            CacheFactory.obtainRepository(AppRepository.class).setAdActive(true);
            await(USER, "create", "BC_USER", "roleId", "4242");
            await(USER, "create", "THINKING_SDK", "roleId", "4242");
            Host.settle();
            // Counts create bodies for role 4242 across all user calls. A count of 2 means one per
            // target, BC_USER and THINKING_SDK, and no duplicate after release.
            int sent = 0;
            for (Q1StubServer.Call call : Q1StubServer.running().calls(USER)) {
                sent += call.rawBody.contains("\"action\":\"create\"") && call.rawBody.contains("4242") ? 1 : 0;
            }
            assertEquals(2, sent);
        } finally {
            cloud.setCloudGameEnv(false);
        }
    }
}
