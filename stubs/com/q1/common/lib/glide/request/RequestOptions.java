// Stand-in for Glide's RequestOptions (relocated as com.q1.common.lib.glide.request): images shown while loading,
// on failure, and for a null URL.
package com.q1.common.lib.glide.request;

public class RequestOptions {

    private int placeholder;
    private int error;
    private int fallback;

    public RequestOptions placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        error = resId;
        return this;
    }

    public RequestOptions fallback(int resId) {
        fallback = resId;
        return this;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public int getFallback() {
        return fallback;
    }
}
