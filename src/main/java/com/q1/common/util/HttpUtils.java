/*
 * Thin wrappers that pick the HTTP method through OkHttpUtils and funnel into send. send builds
 * the request, attaches a JSON parser for the callback's declared type and executes it. The
 * overloads without headers pass null headers.
 */
package com.q1.common.util;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.RequestBuilder;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;

import java.util.Map;

/**
 * One-call requests whose JSON answer is parsed into the callback's type (ResponseCallback.getType).
 * GET sends params as the query; postJson/patchJson send them as the JSON body.
 */
public class HttpUtils {
    public static <T> void get(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        get(url, params, null, callback);
    }

    public static <T> void get(String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<T> callback) {
        send(OkHttpUtils.get(), url, params, headers, callback);
    }

    public static <T> void postJson(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        postJson(url, params, null, callback);
    }

    public static <T> void postJson(String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<T> callback) {
        send(OkHttpUtils.postJson(), url, params, headers, callback);
    }

    public static <T> void patchJson(String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<T> callback) {
        send(OkHttpUtils.patchJson(), url, params, headers, callback);
    }

    /**
     * callback must be non-null, since its getType decides how the body is parsed; a String type
     * gets the raw text through JsonParserAdapter.
     */
    private static void send(RequestBuilder builder, String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<?> callback) {
        builder.url(url).params(params).headers(headers).build()
                .setAdapter(new JsonParserAdapter<Object>(callback.getType()))
                .execute(callback);
    }
}
