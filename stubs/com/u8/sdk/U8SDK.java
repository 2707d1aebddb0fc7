// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.log.Log;
import com.u8.sdk.platform.U8InitListener;

/**
 * Channel SDK core: holds the game activity and the listener given to U8Platform.init, answers
 * on the main thread, and logs the activity lifecycle it is handed.
 */
public class U8SDK {
    private static final String TAG = "U8SDK";
    private static final U8SDK sInstance = new U8SDK();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private U8InitListener listener;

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
