/*
 * Takes answers the network layer has already parsed into Response<Object>. envelope returns such
 * a body as it is, and deliver converts its data to the business callback's T; everything else is
 * inherited.
 */
package com.q1.sdk.common.http;

import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.common.entity.Response;

/**
 * Callback for JSON answers parsed into the Response envelope: the data goes to the business
 * callback as its T; a failure code, HTTP error or network error goes to its onFailure.
 */
public class Q1ResponseCallback<T> extends Q1StringResponseCallback<Response<Object>> {

    private Q1ResponseCallback(Builder<T> request) {
        super(request);
    }

    public static class Builder<T> extends Q1CallbackBuilder<T, Builder<T>> {
        /**
         * The built callback's body type is Response<Object> whatever T is; T only types the
         * business callback.
         */
        public DefaultResponseCallback<Response<Object>> builder() {
            return new Q1ResponseCallback<>(this);
        }
    }
}
