/*
 * Process-wide registry of installed patches, keyed by mender id. MenderPatch records each install
 * here, and uninstall undoes it by nulling the recorded static fields and deleting the mender's
 * patch files. init must run before patchDir so that the root folder under the app's files
 * directory is set. The state methods synchronize on the class, so installs from a fetch thread
 * and reads from other threads do not interleave.
 */
package com.q1.mender;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the installed patches of each mender: the redirect fields they set and their version.
 */
public class MenderManager {
    private static File sRoot;
    /**
     * Appended on every install and cleared only by uninstall.
     */
    private static final Map<String, List<Field>> sFields = new HashMap<>();
    /**
     * A TreeMap, so patchVersion lists menders in id order; a later install of the same mender
     * replaces its version.
     */
    private static final Map<String, String> sVersions = new TreeMap<>();

    public static synchronized void init(Context context) {
        sRoot = new File(context.getFilesDir(), "mender");
    }

    /** Where the patch files of a mender are kept. */
    public static File patchDir(String menderId) {
        return new File(sRoot, menderId);
    }

    public static synchronized void installed(String menderId, String version, List<Field> fields) {
        if (!sFields.containsKey(menderId)) {
            sFields.put(menderId, new ArrayList<Field>());
        }
        sFields.get(menderId).addAll(fields);
        sVersions.put(menderId, version);
    }

    /**
     * Removes the mender's redirects from the patched classes and deletes its patch files.
     */
    public static synchronized void uninstall(String menderId) {
        List<Field> fields = sFields.remove(menderId);
        if (fields != null) {
            for (Field f : fields) {
                try {
                    f.set(null, null);
                } catch (IllegalAccessException ignored) {
                    // fields were made accessible when installed
                }
            }
        }
        sVersions.remove(menderId);
        // Only files directly inside the folder are deleted; listFiles returns null when the
        // folder is missing.
        File[] files = patchDir(menderId).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static synchronized boolean isInstalled() {
        return !sVersions.isEmpty();
    }

    /** "menderId:version" of every installed patch, comma separated; empty when none. */
    public static synchronized String patchVersion() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sVersions.entrySet()) {
            // Example: {a=1.0, b=2} gives "a:1.0,b:2"; the comma is added only after the first
            // entry.
            sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }
}
