/*
 * Adapts the network callback to a Q1CallbackBuilder. onStart and onFinish show and hide the
 * loading view, onSuccess cuts the envelope out of the body and delivers it, and onFailure
 * forwards the code and the throwable's message to failure. The builder is held for the request's
 * whole life and supplies all per-request state.
 */
package com.q1.sdk.common.http;

import com.q1.sdk.callback.DefaultResponseCallback;

/**
 * Callback for answers taken as raw text (StringParserAdapter): the envelope is cut out of the text
 * and its data handed to the business callback as its T. B is the body type the answer is parsed into.
 */
public class Q1StringResponseCallback<B> extends DefaultResponseCallback<B> {
    private final Q1CallbackBuilder<?, ?> request;

    Q1StringResponseCallback(Q1CallbackBuilder<?, ?> request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        request.start();
    }

    @Override
    public void onSuccess(B body) {
        request.deliver(Q1CallbackBuilder.envelope(body));
    }

    @Override
    public void onFailure(int code, Throwable t) {
        // Only the throwable's message is passed on, so the business callback sees the code and
        // the text but not the exception.
        request.failure(code, t.getMessage());
    }

    @Override
    public void onFinish() {
        request.finish();
    }

    public static class Builder<T> extends Q1CallbackBuilder<T, Builder<T>> {
        public DefaultResponseCallback<T> builder() {
            return new Q1StringResponseCallback<>(this);
        }
    }
}
