/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Mender (hot-fix) endpoints. The patch
 * list answers the patches a test registered for the asking mender (addPatch), unless the test
 * switched that mender off (setOpen); each patch jar is served from mender/patch/file?id=..
 */
package com.q1.stubserver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MenderRoutes {
    private final Map<String, byte[]> mJars = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> mPatches = new LinkedHashMap<>();
    private final Set<String> mClosed = new HashSet<>();

    static void register(final Q1StubServer server) {
        final MenderRoutes state = server.part(MenderRoutes.class);
        server.route("mender/patch/list", call -> {
            String menderId = call.param("menderId");
            if (server.appKey(call.param("appid")) == null || menderId == null || call.param("baseVersion") == null) {
                return Q1StubServer.fail(1001, "unknown app or missing menderId/baseVersion");
            }
            synchronized (state) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("open", !state.mClosed.contains(menderId));
                data.put("black", 0);
                List<Map<String, Object>> list = state.mPatches.get(menderId);
                data.put("patches", list == null ? new ArrayList<>() : new ArrayList<>(list));
                return Q1StubServer.ok(data);
            }
        });
        server.route("mender/patch/file", call -> {
            synchronized (state) {
                byte[] jar = state.mJars.get(call.param("id"));
                return jar != null ? jar : Q1StubServer.fail(404, "no such patch");
            }
        });
    }

    /** A test's own call: publishes a patch jar for this mender; returns its id. */
    public synchronized String addPatch(String menderId, byte[] jar) throws Exception {
        String id = "patch" + (mJars.size() + 1);
        mJars.put(id, jar);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(jar)) {
            md5.append(String.format("%02x", b));
        }
        Map<String, Object> patch = new LinkedHashMap<>();
        patch.put("id", id);
        patch.put("url", "mender/patch/file?id=" + id);
        patch.put("md5", md5.toString());
        if (!mPatches.containsKey(menderId)) {
            mPatches.put(menderId, new ArrayList<Map<String, Object>>());
        }
        mPatches.get(menderId).add(patch);
        return id;
    }

    /** A test's own call: turns the hot-fix of this mender on or off. */
    public synchronized void setOpen(String menderId, boolean open) {
        if (open) {
            mClosed.remove(menderId);
        } else {
            mClosed.add(menderId);
        }
    }
}
