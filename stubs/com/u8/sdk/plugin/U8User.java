// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8InitListener;

/**
 * Channel account features. The real-name value of the device's channel account is kept in the
 * stand-in's preferences (key realName, 0 = not verified, set when the player verifies) and
 * answered with code 29.
 */
public class U8User {
    private static final U8User sInstance = new U8User();

    public static U8User getInstance() {
        return sInstance;
    }

    public boolean isSupport(String method) {
        return "queryAntiAddiction".equals(method);
    }

    public void queryAntiAddiction() {
        final U8InitListener listener = U8SDK.getInstance().getListener();
        final Activity activity = U8SDK.getInstance().getActivity();
        if (listener == null || activity == null) {
            return;
        }
        final int realName = prefs(activity).getInt("realName", 0);
        U8SDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(29, String.valueOf(realName));
            }
        });
    }

    /** Test hook: the player passed the channel's real-name check with this value. */
    public void setRealName(int value) {
        prefs(U8SDK.getInstance().getActivity()).edit().putInt("realName", value).apply();
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("u8_stand_in", Context.MODE_PRIVATE);
    }
}
