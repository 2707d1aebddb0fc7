// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Hooks of the game's proxy application.
 */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyTerminate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
