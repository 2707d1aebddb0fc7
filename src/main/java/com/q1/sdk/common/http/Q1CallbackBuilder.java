/*
 * Holds the per-request state the Q1 callbacks share and turns a server answer into a business
 * callback call. Builders set url, method, params, view id, the loading flag and the callback,
 * then build a callback that calls start, deliver or failure, and finish. deliver reads the
 * Response envelope, passes its data through the data hook and convert into the callback's T, and
 * routes every error to failure, which logs before notifying.
 */
package com.q1.sdk.common.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.usecase.ViewUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * What the Q1 callbacks share: the request they belong to, the business callback, the loading
 * window, and turning a Response envelope into onSuccess(data as T, message) or onFailure(code, message).
 */
abstract class Q1CallbackBuilder<T, B> {
    /**
     * The anonymous TypeToken subclass keeps the generic Response<Object> type at runtime, so data
     * is parsed into Gson's generic objects and converted to the callback's own type later.
     */
    static final Type RESPONSE_TYPE = new TypeToken<Response<Object>>() {
    }.getType();
    private String url;
    private boolean showLoading;
    private String method;
    private InnerCallback<T> callback;
    private String viewId;
    private Map<String, Object> params;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B showLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return self();
    }

    public B method(String method) {
        this.method = method;
        return self();
    }

    public B callback(InnerCallback<T> callback) {
        this.callback = callback;
        return self();
    }

    public B viewId(String viewId) {
        this.viewId = viewId;
        return self();
    }

    public B params(Map<String, Object> params) {
        this.params = params;
        return self();
    }

    void start() {
        // Shows the shared loading view only when requested. finish checks the same flag, so the
        // view is hidden again.
        if (showLoading) {
            CacheFactory.obtainUseCase(ViewUseCase.class).showLoading();
        }
    }

    void finish() {
        if (showLoading) {
            CacheFactory.obtainUseCase(ViewUseCase.class).hideLoading();
        }
    }

    /**
     * The envelope from a parsed body (a Response, a JSON map) or from the raw text (the part from
     * the first '{' to the last '}', so a JSONP wrapper is cut off).
     */
    @SuppressWarnings("unchecked")
    static Response<Object> envelope(Object body) {
        Gson gson = GsonUtils.getGson();
        if (body instanceof Response) {
            return (Response<Object>) body;
        }
        if (body instanceof String) {
            String text = (String) body;
            // Example: for the text cb({"code":0}), start is 3 and end is 12, so the substring
            // {"code":0} is parsed. If there is no '{', or the last '}' comes before it, the
            // result is null, which deliver reports as -1.
            int start = text.indexOf('{');
            int end = text.lastIndexOf('}');
            return start < 0 || end < start ? null : GsonUtils.<Response<Object>>toBean(text.substring(start, end + 1), RESPONSE_TYPE);
        }
        // Any other object, such as a parsed JSON map, is re-read through a JSON tree into the
        // envelope type; null gives null.
        return body == null ? null : gson.<Response<Object>>fromJson(gson.toJsonTree(body), RESPONSE_TYPE);
    }

    void deliver(Response<Object> response) {
        // Calls exactly one of onSuccess or failure, except that a success with no callback is
        // dropped.
        if (response == null) {
            failure(-1, "unreadable server answer");
        } else if (!response.isSuccess()) {
            failure(response.getCode(), response.getMessage());
        } else {
            Object data;
            try {
                // Both the data hook and convert sit inside the try. A decryption error or a JSON
                // mismatch therefore becomes failure(-1, ...) instead of escaping deliver.
                data = convert(data(response.getData()));
            } catch (RuntimeException e) {
                failure(-1, "unreadable data: " + e.getMessage());
                // Returning here keeps onSuccess from running after a failure.
                return;
            }
            if (callback != null) {
                callback.onSuccess(unchecked(data), response.getMessage());
            }
        }
    }

    /**
     * Hook for answers whose data needs unpacking first.
     */
    Object data(Object data) {
        return data;
    }

    /**
     * data as the T of the business callback; unchanged when the callback does not name T.
     */
    private Object convert(Object data) {
        // The target type is the InnerCallback type argument that ResponseCallback.typeArgument
        // finds on the callback's class. With no callback it stays Object.
        Type type = callback == null ? Object.class : ResponseCallback.typeArgument(callback.getClass(), InnerCallback.class);
        if (data == null || type == Object.class) {
            return data;
        }
        Gson gson = GsonUtils.getGson();
        // A String target gets JSON text: for example, a map {uid=a} becomes {"uid":"a"}. A String
        // payload is passed as it is.
        if (type == String.class) {
            return data instanceof String ? data : gson.toJson(data);
        }
        // Text starting with '{' or '[' is parsed as JSON, which covers decrypted payloads. Other
        // text, including an empty string, goes through the tree conversion below.
        if (data instanceof String && !((String) data).isEmpty() && "{[".indexOf(((String) data).charAt(0)) >= 0) {
            return gson.fromJson((String) data, type);
        }
        return gson.fromJson(gson.toJsonTree(data), type);
    }

    @SuppressWarnings("unchecked")
    private T unchecked(Object data) {
        // The cast is unchecked because of erasure, so a type mismatch shows only as a
        // ClassCastException where the callback uses the value.
        return (T) data;
    }

    void failure(int code, String msg) {
        // Only the param keys are logged, never the values; a null map prints as {}.
        Q1LogUtils.w(Q1Tag.Q1_HTTP, method + " " + url + " failed: " + code + " " + msg + " (view " + viewId
                + ", params " + (params == null ? "{}" : params.keySet()) + ")");
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}
