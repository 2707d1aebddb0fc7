// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
