/*
 * Contract that mirrors the Activity lifecycle and its result, permission, new-intent,
 * configuration and focus events, so an implementer can react to each one without subclassing the
 * game's activity.
 */
package com.q1.sdk.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Receives the game activity's lifecycle from PluginManager.
 */
public interface IActivityCallback {
    /**
     * Unlike the other hooks, it receives the activity as well as the context being attached.
     */
    void attachBaseContext(Activity activity, Context newBase);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    /**
     * Because this is a default method, implementers only need to write onCreate(Bundle), which
     * receives null through this path.
     */
    @Deprecated
    default void onCreate() {
        // Delegates to the one-argument onCreate, passing null as its argument.
        onCreate(null);
    }

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    /**
     * The permissions and grantResults arrays are parallel, as in
     * Activity.onRequestPermissionsResult.
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    void onWindowFocusChanged(boolean hasFocus);
}
