/*
 * Ensures a file exists at a path, returning null instead of throwing on every failure.
 */
package com.q1.common.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /**
     * Returns the file at path, creating it and its folders when missing; null when that fails.
     */
    public static File createFileIfNotExists(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            // An existing directory at the path counts as a failure.
            return file.isFile() ? file : null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try {
            // createNewFile returns false when another creator got there first; the exists check
            // still accepts that file.
            return file.createNewFile() || file.exists() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
