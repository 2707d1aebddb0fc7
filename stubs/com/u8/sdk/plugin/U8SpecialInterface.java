// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8InitListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel-specific features. The DouYin open extra info is the data the game was launched with
 * (the launch intent's extras, as JSON); "douyin_ad_id" answers it with code 2000. Other
 * features are not supported.
 */
public class U8SpecialInterface {
    private static final U8SpecialInterface sInstance = new U8SpecialInterface();

    public static U8SpecialInterface getInstance() {
        return sInstance;
    }

    public void performFeature(Activity activity, String feature) {
        final U8InitListener listener = U8SDK.getInstance().getListener();
        if (!"douyin_ad_id".equals(feature) || listener == null) {
            Log.d("U8SpecialInterface", "feature not supported: " + feature);
            return;
        }
        final String info = getOpenExtraInfo(activity);
        U8SDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(2000, info);
            }
        });
    }

    public String getOpenExtraInfo(Activity activity) {
        JSONObject info = new JSONObject();
        Bundle extras = activity == null || activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    info.put(key, String.valueOf(extras.get(key)));
                } catch (JSONException e) {
                    Log.d("U8SpecialInterface", "skip extra " + key);
                }
            }
        }
        return info.toString();
    }
}
