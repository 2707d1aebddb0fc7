/*
 * Copies an input stream into a file, replacing any earlier content, and reports success as a
 * boolean instead of throwing.
 */
package com.q1.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIOUtils {
    /**
     * Writes the whole stream to the file (parent folders created); the input stream stays open.
     */
    public static boolean writeIS(File file, InputStream is) {
        // Fails before opening anything when the file cannot be created or the path names a
        // directory.
        if (file == null || is == null || FileUtils.createFileIfNotExists(file.getAbsolutePath()) == null) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Only the output stream is closed here; the caller still owns the input.
            ObjectUtils.closeQuietly(os);
        }
    }
}
