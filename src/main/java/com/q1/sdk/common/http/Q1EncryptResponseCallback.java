/*
 * Handles answers whose envelope data is AES-encrypted text. Its Builder overrides the data hook
 * so that deliver decrypts the text before convert parses it into the callback's T. The rest of
 * the flow is the one Q1StringResponseCallback provides.
 */
package com.q1.sdk.common.http;

import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.common.helper.AESHelper;

/**
 * Like Q1StringResponseCallback, for answers whose data is AES-encrypted JSON text (AESHelper).
 */
public class Q1EncryptResponseCallback<T> extends Q1StringResponseCallback<T> {

    private Q1EncryptResponseCallback(Q1CallbackBuilder<T, ?> request) {
        super(request);
    }

    public static class Builder<T> extends Q1CallbackBuilder<T, Builder<T>> {
        @Override
        Object data(Object data) {
            // Data that is not text passes through unchanged. A decryption failure throws inside
            // deliver's try and reaches the callback as failure code -1.
            return data instanceof String ? AESHelper.decrypt((String) data) : data;
        }

        public DefaultResponseCallback<T> builder() {
            return new Q1EncryptResponseCallback<>(this);
        }
    }
}
