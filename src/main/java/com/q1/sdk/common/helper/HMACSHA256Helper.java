/*
 * Produces the hex digests used for request signs and, through the package-private md5, the raw
 * key bytes AESHelper needs. Both public methods encode text as UTF-8, digest it and turn the
 * bytes into lower-case hex, two characters per byte.
 */
package com.q1.sdk.common.helper;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signs: HMAC-SHA256 and MD5 of UTF-8 text, as lower-case hex.
 */
public class HMACSHA256Helper {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The HMAC is 32 bytes, so the result is always 64 hex characters. message must not be null
     * because getBytes is called on it.
     */
    public static String sha256_HMAC(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes(UTF8), "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(UTF8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The 16-byte digest comes back as 32 hex characters.
     */
    public static String getMD5(String text) {
        return hex(md5(text.getBytes(UTF8)));
    }

    /**
     * Package-private and returns raw bytes because AESHelper uses these 16 bytes directly as its
     * AES key.
     */
    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff". %02x pads small
            // values, so 10 prints as "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
