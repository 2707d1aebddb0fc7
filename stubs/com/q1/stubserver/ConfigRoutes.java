/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the Config endpoints.
 * GET config/init answers the init config of q1server.json ("initConfig") to a known app whose
 * request sign matches, with the values a test set over it (Overrides); a relative log upload URL
 * in it is made absolute on this server.
 */
package com.q1.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ConfigRoutes {
    /** Init-config values a test lays over q1server.json's (plain java.lang values). */
    public static class Overrides {
        public final Map<String, Object> values = new ConcurrentHashMap<>();
    }

    static void register(final Q1StubServer server) {
        server.route("config/init", new Q1StubServer.Handler() {
            @Override
            public Object handle(Q1StubServer.Call call) throws Exception {
                if (!signed(server, call)) {
                    return Q1StubServer.fail(401, "sign error");
                }
                JsonObject config = server.data().getAsJsonObject("initConfig").deepCopy();
                for (Map.Entry<String, Object> e : server.part(Overrides.class).values.entrySet()) {
                    config.add(e.getKey(), Q1StubServer.GSON.toJsonTree(e.getValue()));
                }
                JsonObject log = config.getAsJsonObject("developerConfig");
                String upload = log == null || !log.has("logUpLoadingUrl") ? "" : log.get("logUpLoadingUrl").getAsString();
                if (!upload.isEmpty() && !upload.contains("://")) {
                    log.addProperty("logUpLoadingUrl", "http://" + call.header("Host") + "/" + upload);
                }
                return Q1StubServer.ok(config);
            }
        });
    }

    /**
     * The SDK's request sign: HMAC-SHA256 (lower hex) keyed with the app key of "appid", over the
     * query params but "sign", sorted, as k=v&..., plus "body" = the raw JSON body when there is one.
     */
    static boolean signed(Q1StubServer server, Q1StubServer.Call call) throws Exception {
        return signed(server, call, call.rawBody);
    }

    /** As above, with the body in the form the request signed it (e.g. URL-encoded). */
    static boolean signed(Q1StubServer server, Q1StubServer.Call call, String signedBody) throws Exception {
        Map<String, String> params = new TreeMap<>(call.query);
        String sign = params.remove("sign");
        if (!signedBody.isEmpty()) {
            params.put("body", signedBody);
        }
        String key = server.appKey(params.get("appid"));
        if (sign == null || key == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(sign);
    }
}
