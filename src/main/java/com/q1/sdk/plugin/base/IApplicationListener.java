/*
 * Application-level hooks for attach, create, configuration change and terminate. Each one
 * receives the Application, so a listener needs no stored reference to it.
 */
package com.q1.sdk.plugin.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Receives the application's lifecycle from PluginManager.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Application application, Configuration configuration);

    void onProxyTerminate(Application application);
}
