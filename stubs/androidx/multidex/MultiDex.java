/*
 * Stand-in for androidx.multidex (an AAR, not served here). The JVM and Robolectric load every
 * class from one class path, so there are no secondary dex files to install.
 */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    /**
     * Only checks for null, whereas androidx extracts and loads secondary dex files on VMs without
     * native multidex support.
     */
    public static void install(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
    }
}
