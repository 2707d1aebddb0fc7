/*
 * Application that installs MultiDex as soon as its base context is attached, and implements
 * IApplicationListener, whose proxy hooks only log on create and otherwise do nothing.
 */
package com.q1.ext;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.log.Log;

public class GameApplication extends Application implements IApplicationListener {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is set, so classes in secondary dex files can load
        // before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onProxyCreate() {
        Log.d("Game", "On Application Create");
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
