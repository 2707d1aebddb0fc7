/*
 * Stand-in for the Q1 backend (the game's sign-in, billing, config and report service), which is
 * not rebuilt here. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) with one handler
 * for each Router.Cmd path the SDK calls, state kept in memory and computed from the requests.
 * The app registry and the init config it serves come from q1server.json beside this file.
 * The start example and the tests start it on the port of the manifest's Q1_HOST_URL.
 */
package com.q1.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Q1StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String DATA_FILE = "stubs/com/q1/stubserver/q1server.json";
    private static Q1StubServer sRunning;

    /** One endpoint: answers a call with the object to send back as JSON (or a String / byte[] as is). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private final HttpServer mServer;
    private final Map<String, Handler> mRoutes = new ConcurrentHashMap<>();
    private final List<Call> mCalls = Collections.synchronizedList(new ArrayList<Call>());
    private final Map<Class<?>, Object> mParts = new ConcurrentHashMap<>();
    private final JsonObject mData;

    private Q1StubServer(int port) throws IOException {
        mData = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setExecutor(Executors.newFixedThreadPool(4));
        mServer.createContext("/", this::serve);
        ConfigRoutes.register(this);
        UserRoutes.register(this);
        SecurityRoutes.register(this);
        UserCenterRoutes.register(this);
        PayRoutes.register(this);
        ReportRoutes.register(this);
        MenderRoutes.register(this);
        mServer.start();
        System.out.println("[q1-server] listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server on this port, or returns the one already running. */
    public static synchronized Q1StubServer start(int port) {
        if (sRunning == null) {
            try {
                sRunning = new Q1StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the Q1 stand-in server on port " + port, e);
            }
        }
        return sRunning;
    }

    public static synchronized Q1StubServer running() {
        return sRunning;
    }

    public static synchronized void stopRunning() {
        if (sRunning != null) {
            sRunning.mServer.stop(0);
            sRunning = null;
        }
    }

    public void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    /** The contents of q1server.json. */
    public JsonObject data() {
        return mData;
    }

    /** The app key registered for this app id (signs are made with it). */
    public String appKey(String appId) {
        JsonObject app = mData.getAsJsonObject("apps").getAsJsonObject(appId);
        return app == null ? null : app.get("appKey").getAsString();
    }

    /** One shared state object of this class per server (accounts, orders, ...). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> cls) {
        Object part = mParts.get(cls);
        if (part == null) {
            try {
                part = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mParts.put(cls, part);
        }
        return (T) part;
    }

    /** Every call received so far, oldest first. */
    public List<Call> calls() {
        synchronized (mCalls) {
            return new ArrayList<>(mCalls);
        }
    }

    /** The calls received on this path. */
    public List<Call> calls(String path) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls()) {
            if (call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }

    /** The Response envelope the SDK parses: {"code":0,"message":..,"data":..}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "ok");
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", null);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        byte[] raw = null;
        try {
            Call call = new Call(exchange);
            mCalls.add(call);
            Handler handler = mRoutes.get(call.path);
            if (handler == null) {
                status = 404;
                answer = GSON.toJson(fail(404, "no such command: " + call.path));
            } else {
                Object result = handler.handle(call);
                raw = result instanceof byte[] ? (byte[]) result : null;
                answer = result instanceof String ? (String) result : raw != null ? "" : GSON.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            answer = GSON.toJson(fail(500, String.valueOf(e)));
            e.printStackTrace();
        }
        byte[] bytes = raw != null ? raw : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its method, path (no leading '/'), query and JSON body, headers. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final JsonObject body;
        public final String rawBody;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            method = override != null ? override : exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            rawBody = read(exchange.getRequestBody());
            JsonObject parsed = null;
            if (!rawBody.isEmpty()) {
                try {
                    JsonElement element = JsonParser.parseString(rawBody);
                    parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    parsed = null;
                }
            }
            body = parsed != null ? parsed : new JsonObject();
        }

        /** A parameter from the JSON body, else from the query; null when absent. */
        public String param(String name) {
            JsonElement value = body.get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " /" + path + " " + query + " " + rawBody;
        }
    }
}
