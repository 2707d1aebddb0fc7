/*
 * Drives hot patching for one mender id. Configure it with init and the fluent setters, then call
 * menderId, which installs on the calling thread the jars kept from earlier runs, then fetchPatch.
 * fetchPatch, on its own thread, posts the conditions to the patch-list endpoint and stores the
 * server's open and blacklist flags; it then either uninstalls everything or downloads the missing
 * jars and installs each through parsePatch. parsePatch reads patch.json, loads the redirect
 * classes with a dedicated class loader and records the set fields in MenderManager. Every step
 * reports to the PatchReporter, so patchReporter must be set before menderId or fetchPatch.
 */
package com.q1.mender.patch;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.mender.MenderManager;
import com.q1.mender.patch.entity.ReportParams;
import com.q1.mender.patch.reporter.PatchReporter;
import com.q1.sdk.common.http.Router;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.DexClassLoader;

/**
 * One mender's patches. The Q1 server lists the patches for this mender and its conditions; each
 * patch is a jar holding the redirect classes and patch.json
 * ({"version":..,"redirects":{"patched.Class":"redirect.Class"}}). Installing sets each redirect on
 * the patched class's static changeQuickRedirect field, where PatchProxy finds it. Downloaded
 * patches are kept and installed again at the next start.
 */
public class MenderPatch {
    private static final String TAG = "Q1Mender";
    /** Same preferences file Q1Mender reads the blacklist flag from. */
    private static final String SP = "Mender";
    /**
     * Negative so they cannot be mistaken for server codes; ERR_NET is also the fallback when the
     * answer has no code.
     */
    private static final int ERR_NET = -1, ERR_PARSE = -2, ERR_INSTALL = -3;

    private final Application app;
    private final String domain;
    /**
     * Sorted map whose entries become the top-level fields of the patch-list request.
     */
    private final Map<String, String> conditions = new TreeMap<>();
    private boolean debug;
    private String baseVersion;
    private String menderId;
    private PatchReporter reporter;

    private MenderPatch(Application app, boolean debug, String domain) {
        this.app = app;
        this.debug = debug;
        // Null becomes empty, so a relative patch url is then requested as given.
        this.domain = domain == null ? "" : domain;
    }

    /**
     * Sets MenderManager's root folder first, since menderId and fetch rely on patchDir.
     */
    public static MenderPatch init(Application app, boolean debug, String domain) {
        MenderManager.init(app);
        return new MenderPatch(app, debug, domain);
    }

    private SharedPreferences sp() {
        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences(SP, 0);
    }

    /** The server's switch from the last patch list; on until the server turns it off. */
    public boolean menderIsOpen() {
        return sp().getBoolean("MENDER_OPEN", true);
    }

    public MenderPatch baseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
        return this;
    }

    public MenderPatch patchReporter(PatchReporter reporter) {
        this.reporter = reporter;
        return this;
    }

    public MenderPatch debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public MenderPatch addCondition(String key, boolean value) {
        return addCondition(key, String.valueOf(value));
    }

    public MenderPatch addCondition(String key, String value) {
        conditions.put(key, value);
        return this;
    }

    /**
     * Names the mender and installs the patches it downloaded before.
     */
    public MenderPatch menderId(String menderId) {
        // Set first because parsePatch logs under this id and records installs with it.
        this.menderId = menderId;
        File[] files = MenderManager.patchDir(menderId).listFiles();
        if (files != null) {
            for (File f : files) {
                // from 0: each kept jar is parsed and installed on its own, in whatever order
                // listFiles returns.
                parsePatch(f, 0);
            }
        }
        return this;
    }

    public String getMenderId() {
        return menderId;
    }

    private void log(String msg) {
        if (debug) {
            Log.d(TAG, "[" + menderId + "] " + msg);
        }
    }

    /**
     * Asks the server for this mender's patches in the background, then downloads and installs the
     * new ones.
     */
    public void fetchPatch(final String appId, final String appVersion, final String deviceId) {
        // A new thread per call, named after the mender.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(appId, appVersion, deviceId);
            }
        }, "mender-" + menderId).start();
    }

    private void fetch(String appId, String appVersion, String deviceId) {
        JSONObject data;
        try {
            // Built from the conditions first, so the fixed keys put next replace any condition
            // with the same name.
            JSONObject body = new JSONObject(conditions);
            body.put("menderId", menderId).put("baseVersion", baseVersion)
                    .put("appid", appId).put("pid", appVersion).put("uuid", deviceId);
            // A POST with the JSON body; a non-200 status, an I/O error or a malformed answer goes
            // to the catch and is reported as ERR_NET.
            JSONObject answer = new JSONObject(new String(request(Router.makeUrl(Router.Cmd.MENDER_PATCH), body.toString()), "UTF-8"));
            int code = answer.optInt("code", ERR_NET);
            // The server's own code is reported even when it is nonzero; only 0 goes on to the
            // data.
            reporter.onUpdateCheck(new ReportParams(code));
            if (code != 0) {
                return;
            }
            data = answer.getJSONObject("data");
        } catch (Exception e) {
            log("patch list failed: " + e);
            reporter.onUpdateCheck(new ReportParams(ERR_NET));
            return;
        }
        // Missing flags default to open and not blacklisted.
        boolean open = data.optBoolean("open", true);
        int black = data.optInt("black", 0);
        // Saved before acting on it, so menderIsOpen and the blacklist flag read by Q1Mender
        // reflect this answer even when it leads to an uninstall.
        sp().edit().putBoolean("MENDER_OPEN", open).putInt("IN_BLACK_LIST_KEY", black).apply();
        // A closed switch or black equal to 1 removes every installed patch of this mender and
        // skips the patch list entirely.
        if (!open || black == 1) {
            MenderManager.uninstall(menderId);
            reporter.onUnInstall();
            return;
        }
        JSONArray patches = data.optJSONArray("patches");
        for (int i = 0; patches != null && i < patches.length(); i++) {
            JSONObject p = patches.optJSONObject(i);
            // The patch id names the local jar, so an existing file means an earlier run
            // downloaded it and menderId already installed it; it is neither downloaded nor
            // installed again here.
            File file = new File(MenderManager.patchDir(menderId), p.optString("id") + ".jar");
            if (file.exists()) {
                continue;
            }
            try {
                String url = p.optString("url");
                // An absolute url (http or https) is used as is; any other is appended to domain,
                // e.g. "/p/7.jar" becomes domain + "/p/7.jar".
                byte[] bytes = request(url.startsWith("http") ? url : domain + url, null);
                String md5 = p.optString("md5");
                // Compared case-insensitively with the lowercase hex digest; an empty md5 skips
                // the comparison.
                if (!md5.isEmpty() && !md5.equalsIgnoreCase(md5(bytes))) {
                    throw new IOException("md5 mismatch");
                }
                // Creates the mender's folder on the first download.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                reporter.onDownloadSucceed(new ReportParams(0));
            } catch (Exception e) {
                log("download failed: " + e);
                reporter.onDownloadFailed(new ReportParams(ERR_NET));
                // A failed download does not stop the loop; the next entry is still tried.
                continue;
            }
            // from 1: just downloaded.
            parsePatch(file, 1);
        }
    }

    /**
     * Reads a patch jar and installs it. from: 0 kept from an earlier download, 1 just downloaded,
     * 2 a debug patch. Nothing is set unless every redirect of the patch resolves.
     */
    private void parsePatch(File file, int from) {
        log("parse patch " + file + " from " + from);
        String version;
        List<String[]> redirects = new ArrayList<>();
        ClassLoader loader;
        try {
            // patch.json is read fully and the zip is closed before the class loader opens the
            // same file.
            ZipFile zip = new ZipFile(file);
            try {
                ZipEntry entry = zip.getEntry("patch.json");
                JSONObject desc = new JSONObject(new String(readAll(zip.getInputStream(entry)), "UTF-8"));
                version = desc.getString("version");
                JSONObject map = desc.getJSONObject("redirects");
                // Each key is a patched class name and its value the redirect class; they are kept
                // as pairs in iteration order.
                for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                    String patched = it.next();
                    redirects.add(new String[]{patched, map.getString(patched)});
                }
            } finally {
                zip.close();
            }
            // Creating the loader counts as part of the parse step, so a failure here is reported
            // as a parse failure.
            loader = classLoader(file);
            reporter.onParseSucceed(new ReportParams(0));
        } catch (Exception e) {
            log("parse failed: " + e);
            reporter.onParseFailed(new ReportParams(ERR_PARSE));
            return;
        }
        try {
            List<Field> fields = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (String[] r : redirects) {
                // Class.forName resolves the patched class through MenderPatch's own loader, that
                // is among the app's classes, not in the patch jar.
                Field field = Class.forName(r[0]).getDeclaredField("changeQuickRedirect");
                // Lets the static field be written even when it is not public.
                field.setAccessible(true);
                fields.add(field);
                // The redirect class comes from the patch loader, whose parent is the app loader,
                // so it can reference app classes. A class that does not implement
                // ChangeQuickRedirect fails this cast and lands in the catch.
                values.add((ChangeQuickRedirect) loader.loadClass(r[1]).getDeclaredConstructor().newInstance());
            }
            // Reached only after every class, field and instance above has resolved, since any
            // exception in the first loop jumps straight to the catch.
            for (int i = 0; i < fields.size(); i++) {
                // The target object is null because the field is static.
                fields.get(i).set(null, values.get(i));
            }
            // Recorded so MenderManager.uninstall can null these fields later.
            MenderManager.installed(menderId, version, fields);
            reporter.onInstallSucceed(new ReportParams(0));
        } catch (Exception e) {
            log("install failed: " + e);
            reporter.onInstallFailed(new ReportParams(ERR_INSTALL));
        }
    }

    /**
     * On the device the patch classes are dex; on a plain JVM (the tests) they are class files.
     */
    private ClassLoader classLoader(File file) throws IOException {
        ClassLoader parent = MenderPatch.class.getClassLoader();
        // Android runtimes report Dalvik as java.vm.name.
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            // The code cache directory receives the optimized dex; null means no native library
            // path.
            return new DexClassLoader(file.getAbsolutePath(), app.getCodeCacheDir().getAbsolutePath(), null, parent);
        }
        return new URLClassLoader(new URL[]{file.toURI().toURL()}, parent);
    }

    /**
     * Shared by the list request (POST with a body) and the patch downloads (GET), with 15-second
     * connect and read limits.
     */
    private static byte[] request(String url, String jsonBody) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            // Without a body the connection keeps its default method, GET, which is how patch jars
            // are downloaded.
            if (jsonBody != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(jsonBody.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            // Only 200 is accepted; any other status, 204 included, becomes an IOException
            // carrying the status and the url.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            return readAll(conn.getInputStream());
        } finally {
            // Disconnects after the body has been fully read, on success and on failure alike.
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end and never 0 with a non-empty buffer, so the loop stops
            // only at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream it was given, so callers need not close it.
            in.close();
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            // A byte formats as two lowercase hex digits with no sign, e.g. (byte) -1 gives "ff"
            // and 10 gives "0a"; the 16 digest bytes yield 32 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
