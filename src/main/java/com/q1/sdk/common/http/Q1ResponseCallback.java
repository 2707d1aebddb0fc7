package com.q1.sdk.common.http;

import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.common.entity.Response;

/**
 * Callback for JSON answers parsed into the Response envelope: the data goes to the business
 * callback as its T; a failure code, HTTP error or network error goes to its onFailure.
 */
public class Q1ResponseCallback<T> extends DefaultResponseCallback<Response<Object>> {
    private final Builder<T> request;

    private Q1ResponseCallback(Builder<T> request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        request.start();
    }

    @Override
    public void onSuccess(Response<Object> response) {
        request.deliver(Q1CallbackBuilder.envelope(response));
    }

    @Override
    public void onFailure(int code, Throwable t) {
        request.failure(code, t.getMessage());
    }

    @Override
    public void onFinish() {
        request.finish();
    }

    public static class Builder<T> extends Q1CallbackBuilder<T, Builder<T>> {
        public DefaultResponseCallback<Response<Object>> builder() {
            return new Q1ResponseCallback<>(this);
        }
    }
}
