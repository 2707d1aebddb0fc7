/*
 * Forwards each Application lifecycle callback, one to one, to the U8SDK singleton. Attach passes
 * the base context, create and terminate pass nothing, and configuration change passes the new
 * Configuration. No method passes the application argument on.
 */
package com.q1.sdk.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.q1.sdk.plugin.base.IApplicationListener;
import com.u8.sdk.U8SDK;

/**
 * Channel listener that PluginManager builds by name: hands the application's lifecycle to the U8
 * channel SDK, which runs the game's proxy application (GameApplication) with it.
 */
public class ChannelApplicationListener implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        U8SDK.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onProxyCreate(Application application) {
        U8SDK.getInstance().onAppCreate();
    }

    @Override
    public void onProxyConfigurationChanged(Application application, Configuration configuration) {
        U8SDK.getInstance().onAppConfigurationChanged(configuration);
    }

    @Override
    public void onProxyTerminate(Application application) {
        U8SDK.getInstance().onTerminate();
    }
}
