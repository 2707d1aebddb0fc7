/*
 * Factories that return a fresh RequestBuilder per call, set only to the HTTP method, so builders
 * never share state between requests.
 */
package com.q1.common.util;

import com.q1.common.net.okhttp.RequestBuilder;

/**
 * Request builders: OkHttpUtils.get().url(u).params(p).headers(h).build().setAdapter(a).execute(cb).
 */
public class OkHttpUtils {
    public static RequestBuilder get() {
        return new RequestBuilder("GET");
    }

    public static RequestBuilder postJson() {
        return new RequestBuilder("POST");
    }

    public static RequestBuilder patchJson() {
        return new RequestBuilder("PATCH");
    }
}
