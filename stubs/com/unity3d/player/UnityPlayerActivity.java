/*
 * Stand-in for the Unity engine's activity, which is not rebuilt here. It is a plain Activity that
 * sets UnityPlayer.currentActivity and keeps the protected hooks subclasses override: the engine's
 * command line (the launch intent's "unity" extra) is passed through updateUnityCommandLineArguments
 * on create and kept in that extra, where the engine reads it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's own activity also creates a UnityPlayer view in onCreate and sets it as content;
        // this stub shows nothing.
        UnityPlayer.currentActivity = this;
        getIntent().putExtra("unity", updateUnityCommandLineArguments(getIntent().getStringExtra("unity")));
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnityPlayer.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (UnityPlayer.currentActivity == this) {
            UnityPlayer.currentActivity = null;
        }
        super.onDestroy();
    }
}
