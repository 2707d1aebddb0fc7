/*
 * Core application hook that PluginManager calls through IApplicationListener. Only onProxyCreate
 * does work: it calls CoreInitializer.setUp with the application. The attach, configuration-change
 * and terminate callbacks just log under Q1_INIT.
 */
package com.q1.sdk.callback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.init.CoreInitializer;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.plugin.base.IApplicationListener;

/**
 * Core listener that PluginManager builds by name: reads the meta-data and starts the activity
 * tracker as soon as the application is created, so what runs before SDK init (the mender, the
 * server URL, activities opened early) has them too.
 */
public class CoreApplicationListener implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        Q1LogUtils.d(Q1Tag.Q1_INIT, "onProxyAttachBaseContext");
    }

    @Override
    public void onProxyCreate(Application application) {
        // Called once per process, at application creation, before the game can call any SDK init.
        CoreInitializer.setUp(application);
    }

    @Override
    public void onProxyConfigurationChanged(Application application, Configuration configuration) {
        Q1LogUtils.d(Q1Tag.Q1_INIT, "onProxyConfigurationChanged " + configuration);
    }

    @Override
    public void onProxyTerminate(Application application) {
        Q1LogUtils.d(Q1Tag.Q1_INIT, "onProxyTerminate");
    }
}
