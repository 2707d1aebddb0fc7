/*
 * Encrypts and decrypts text fields, both ways going through one private routine. encrypt and
 * decrypt pass null straight through; otherwise they convert between text, bytes and Base64 around
 * run. run builds a fresh cipher and derives the key from the app key on every call.
 */
package com.q1.sdk.common.helper;

import android.util.Base64;

import com.q1.sdk.utils.Q1MetaUtils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Field encryption shared with the Q1 server: AES/ECB/PKCS5Padding, key = MD5 of the app key
 * (16 bytes), text UTF-8, cipher text Base64 without line breaks.
 */
public class AESHelper {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Example: "abc" is 3 bytes, padded to one 16-byte block, which Base64 turns into 24
     * characters.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(UTF8)), Base64.NO_WRAP);
    }

    /**
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException. A wrong key or a
     * damaged block surfaces as IllegalStateException from run.
     */
    public static String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.NO_WRAP)), UTF8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            // A new Cipher per call keeps concurrent callers from sharing one, since a Cipher
            // holds state between init and doFinal.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            String appKey = Q1MetaUtils.appKey();
            byte[] key = HMACSHA256Helper.md5((appKey == null ? "" : appKey).getBytes(UTF8));
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Wraps the checked crypto exceptions so encrypt and decrypt need no throws clause;
            // callers see an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
