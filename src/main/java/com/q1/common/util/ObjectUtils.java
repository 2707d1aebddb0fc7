/*
 * Closes a resource, ignoring null and any IOException from close.
 */
package com.q1.common.util;

import java.io.Closeable;
import java.io.IOException;

public class ObjectUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
