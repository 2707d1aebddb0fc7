// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8InitListener;

/**
 * Channel SDK core: holds the game activity and the listener given to U8Platform.init, answers
 * on the main thread, and logs the activity lifecycle it is handed. The application's hooks go to
 * the game's proxy application named by the meta-data U8_APPLICATION_PROXY_NAME.
 */
public class U8SDK {
    private static final String TAG = "U8SDK";
    private static final U8SDK sInstance = new U8SDK();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private U8InitListener listener;
    private IApplicationListener proxy;

    public static U8SDK getInstance() {
        return sInstance;
    }

    public Activity getActivity() {
        return activity;
    }

    public U8InitListener getListener() {
        return listener;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Runs an answer to the game on the main thread, after the current call returns. */
    public void post(Runnable answer) {
        handler.post(answer);
    }

    public void onAppAttachBaseContext(Context base) {
        try {
            Bundle meta = base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = meta == null ? null : meta.getString("U8_APPLICATION_PROXY_NAME");
            if (name != null) {
                proxy = (IApplicationListener) Class.forName(name).newInstance();
                proxy.onProxyAttachBaseContext(base);
            }
        } catch (Exception e) {
            Log.d(TAG, "proxy application not loaded: " + e);
        }
    }

    public void onAppCreate() {
        if (proxy != null) {
            proxy.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        if (proxy != null) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        if (proxy != null) {
            proxy.onProxyTerminate();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult " + requestCode);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
