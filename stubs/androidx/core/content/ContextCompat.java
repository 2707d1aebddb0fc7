/*
 * Stand-in for androidx.core's ContextCompat (an AAR, not served here), with the one member the
 * SDK calls.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    protected ContextCompat() {
    }

    /**
     * Always calls Context.getColor, whereas androidx falls back to Resources.getColor below API
     * 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
