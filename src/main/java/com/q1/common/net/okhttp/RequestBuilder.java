package com.q1.common.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects one request (params and headers are copied, so later changes by the caller do not leak in): for GET the params go in the query, for POST/PATCH they are the JSON body.
 */
public class RequestBuilder {
    final String method;
    String url;
    Map<String, Object> params;
    Map<String, Object> headers;

    public RequestBuilder(String method) {
        this.method = method;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, Object> params) {
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return this;
    }

    public RequestBuilder headers(Map<String, Object> headers) {
        this.headers = headers == null ? null : new LinkedHashMap<>(headers);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
