/*
 * One-time SDK bootstrap for the process. It registers the Q1User account plugin with UserManager
 * and a UserActivityCallback with PluginManager, then hands the application to AppInitializer with
 * PayInitializer as the starting initializer. Because init is synchronized and guarded by a flag,
 * concurrent or repeated calls run this sequence only once.
 */
package com.q1.sdk.plugin.manager;

import android.app.Application;

import com.q1.common.init.AppInitializer;
import com.q1.sdk.pay.init.PayInitializer;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.q1.sdk.user.Q1User;
import com.q1.sdk.user.UserActivityCallback;

/**
 * Brings up the SDK modules once per process.
 */
public class InitManager {
    private static final InitManager sInstance = new InitManager();
    /**
     * Guarded by the method's monitor, so it needs no volatile.
     */
    private boolean inited;

    public static InitManager getInstance() {
        return sInstance;
    }

    /**
     * Registers the account plugin and its activity hook, then runs the module initializers
     * (CoreInitializer before PayInitializer, which registers the pay plugin). Later calls do
     * nothing.
     */
    public synchronized void init(Application application) {
        if (inited) {
            return;
        }
        // The flag is set before any work, so if a later step throws, later calls still return
        // early and nothing is retried.
        inited = true;
        SDKLogUtils.i("[InitManager] init()");
        UserManager.getInstance().registerPlugin(new Q1User());
        PluginManager.sharedInstance().registerActivityCallback(new UserActivityCallback());
        AppInitializer.initialize(application, (Class) PayInitializer.class);
    }
}
