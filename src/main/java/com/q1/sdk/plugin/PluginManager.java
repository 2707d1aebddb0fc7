/*
 * A process-wide singleton that gives callers one entry point to the SDK. It forwards login, pay,
 * reporting and third-party feature calls to the manager singletons, and it fans Activity and
 * Application lifecycle events out to two listener lists. Calls that take no plugin type resolve
 * one at call time through getPluginType. Application listeners are rebuilt in
 * onAppAttachBaseContext by instantiating two fixed class names through reflection, and the later
 * onApp* and onTerminate callbacks reach only what that list then holds. Activity callbacks come
 * only from registerActivityCallback and receive each Activity event in the order they were
 * registered.
 */
package com.q1.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.entity.LogoutType;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.entity.ThirdEntity;
import com.q1.sdk.entity.ThirdShareInfo;
import com.q1.sdk.plugin.base.IActivityCallback;
import com.q1.sdk.plugin.base.IApplicationListener;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.plugin.callback.IQ1ThirdCallback;
import com.q1.sdk.plugin.manager.InitManager;
import com.q1.sdk.plugin.manager.PayManager;
import com.q1.sdk.plugin.manager.PropertiesManager;
import com.q1.sdk.plugin.manager.ReportManager;
import com.q1.sdk.plugin.manager.ThirdManager;
import com.q1.sdk.plugin.manager.UserManager;
import com.q1.sdk.plugin.utils.PluginTools;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.moment.model.PublishMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginManager {
    /**
     * Plugin type codes are passed to UserManager and PayManager for login, logout, pay and
     * switchAccount. getPluginType only produces 1 or 2, so CLOUD_PLUGIN_TYPE reaches a manager
     * only when a caller passes it explicitly.
     */
    public static final int CHANNEL_PLUGIN_TYPE = 2;
    public static final int CLOUD_PLUGIN_TYPE = 3;
    public static final int Q1_PLUGIN_TYPE = 1;
    /**
     * These class names are loaded reflectively in onAppAttachBaseContext. If either class cannot
     * be found or instantiated, it is silently skipped, because newApplicationInstance returns
     * null.
     */
    private static final String DEFAULT_CHANNEL_APPLICATION = "com.q1.sdk.channel.ChannelApplicationListener";
    private static final String DEFAULT_CORE_APPLICATION = "com.q1.sdk.callback.CoreApplicationListener";
    /**
     * The field is volatile so the double-checked locking in sharedInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile PluginManager sInstance;
    /**
     * Filled only through registerActivityCallback, which rejects null and duplicates. Every
     * Activity event is dispatched over this list in insertion order.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList();
    /**
     * Cleared and refilled on each onAppAttachBaseContext, so listeners added through
     * registerApplicationListener before that call are dropped.
     */
    private List<IApplicationListener> applicationListeners = new ArrayList();

    /**
     * Chooses the type from PluginTools.isChannelSDK: a channel build yields 2 and any other build
     * yields 1.
     */
    private int getPluginType() {
        return PluginTools.isChannelSDK() ? CHANNEL_PLUGIN_TYPE : Q1_PLUGIN_TYPE;
    }

    /**
     * Needs a class with an accessible no-arg constructor. It returns null for a null or empty
     * name, a missing class, or a failed instantiation, printing the stack trace in the last two
     * cases. A class that does not implement IApplicationListener instead throws
     * ClassCastException from the cast.
     */
    private IApplicationListener newApplicationInstance(String className) {
        if (className != null) {
            if (!PluginTools.isNullOrEmpty(className)) {
                try {
                    return (IApplicationListener) Class.forName(className).newInstance();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check, made
     * inside the lock, keeps two racing threads from each creating an instance.
     */
    public static PluginManager sharedInstance() {
        if (sInstance == null) {
            synchronized (PluginManager.class) {
                if (sInstance == null) {
                    sInstance = new PluginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Forwards to every registered activity callback. Callbacks registered after this call do not
     * see this context.
     */
    public void attachBaseContext(Activity activity, Context context) {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.attachBaseContext(activity, context);
            }
        }
    }

    public void authentication() {
        UserManager.getInstance().authentication();
    }

    public void close() {
        ThirdManager.getInstance().close();
    }

    public void closeWithTitle(String title, String content) {
        ThirdManager.getInstance().closeWithTitle(title, content);
    }

    public void exit() {
        UserManager.getInstance().exit();
    }

    public void fetchNotification() {
        ThirdManager.getInstance().fetchNotification();
    }

    public int getIdAuth() {
        return UserManager.getInstance().getIdAuth();
    }

    public PropertiesManager getProperties() {
        return PropertiesManager.getInstance();
    }

    public int getRealNameStatus() {
        return UserManager.getInstance().getRealNameStatus();
    }

    public void increment(String id, int steps) {
        ThirdManager.getInstance().increment(id, steps);
    }

    /**
     * Same as init(activity, null), so a null callback is handed to CallbackManager.
     */
    public void init(Activity activity) {
        init(activity, null);
    }

    /**
     * The callback is registered before InitManager.init runs. The activity must be non-null,
     * because its Application is what gets initialised.
     */
    public void init(Activity activity, Q1Callback q1Callback) {
        CallbackManager.getInstance().registerCallback(q1Callback);
        InitManager.getInstance().init(activity.getApplication());
    }

    /**
     * Logs the current top activity from Q1ContextWrapper before initialising with the given
     * Application.
     */
    public void init(Application application) {
        SDKLogUtils.i("[PluginManager] init()" + Q1ContextWrapper.getTopActivity());
        InitManager.getInstance().init(application);
    }

    public boolean isSupport(String method) {
        return UserManager.getInstance().isSupport(method);
    }

    public boolean isVisitor() {
        return UserManager.getInstance().isVisitor();
    }

    /**
     * The type is recomputed for both the log and the call. On a channel build, for example, both
     * use 2.
     */
    public void login() {
        SDKLogUtils.i("[PluginManager] login()" + getPluginType());
        UserManager.getInstance().login(getPluginType());
    }

    /**
     * Lets callers force a type, including 3, which the no-argument overload never selects.
     */
    public void login(int pluginType) {
        SDKLogUtils.i("[PluginManager] login()" + pluginType);
        UserManager.getInstance().login(pluginType);
    }

    /**
     * Resolves the plugin type the same way login() does, so logout targets the same channel-or-Q1
     * path.
     */
    public void logout() {
        UserManager.getInstance().logout(getPluginType());
    }

    public void logout(int pluginType) {
        UserManager.getInstance().logout(pluginType);
    }

    /**
     * Routes by LogoutType instead of by plugin type.
     */
    public void logout(LogoutType logoutType) {
        UserManager.getInstance().logout(logoutType);
    }

    public void momentOpen() {
        ThirdManager.getInstance().momentOpen();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * The list is cleared first, so repeated calls do not accumulate listeners. The channel
     * listener is added before the core listener, so it receives every later application callback
     * first. Because the list was just emptied, the contains checks can only skip the core
     * listener when it equals the channel listener.
     */
    public void onAppAttachBaseContext(Application application, Context context) {
        SDKLogUtils.i("[PluginManager] onAppAttachBaseContext");
        if (this.applicationListeners != null) {
            this.applicationListeners.clear();
        } else {
            SDKLogUtils.i("[PluginManager] onAppAttachBaseContext applicationListeners is null.");
            this.applicationListeners = new ArrayList();
        }
        IApplicationListener channelListener = newApplicationInstance(DEFAULT_CHANNEL_APPLICATION);
        IApplicationListener coreListener = newApplicationInstance(DEFAULT_CORE_APPLICATION);
        if (!(channelListener == null || this.applicationListeners.contains(channelListener))) {
            SDKLogUtils.i("[PluginManager] onAppAttachBaseContext add listener suc.");
            this.applicationListeners.add(channelListener);
        }
        if (coreListener != null && !this.applicationListeners.contains(coreListener)) {
            SDKLogUtils.i("[PluginManager] onAppAttachBaseContext add coreListener suc.");
            this.applicationListeners.add(coreListener);
        }
        // Dispatches to whatever was instantiated; if neither class loads, nothing is called.
        for (IApplicationListener listener : this.applicationListeners) {
            listener.onProxyAttachBaseContext(application, context);
        }
    }

    /**
     * Forwards to the list built in onAppAttachBaseContext, plus anything registered after it.
     */
    public void onAppConfigurationChanged(Application application, Configuration configuration) {
        SDKLogUtils.i("[PluginManager] onAppConfigurationChanged");
        List<IApplicationListener> list = this.applicationListeners;
        if (list != null) {
            for (IApplicationListener listener : list) {
                listener.onProxyConfigurationChanged(application, configuration);
            }
            return;
        }
        SDKLogUtils.i("[PluginManager] onAppConfigurationChanged applicationListeners is null.");
    }

    /**
     * Same fan-out as onAppConfigurationChanged, delivering onProxyCreate to each application
     * listener in list order.
     */
    public void onAppCreate(Application application) {
        SDKLogUtils.i("[PluginManager] onAppCreate");
        List<IApplicationListener> list = this.applicationListeners;
        if (list != null) {
            for (IApplicationListener listener : list) {
                listener.onProxyCreate(application);
            }
            return;
        }
        SDKLogUtils.i("[PluginManager] onAppCreate applicationListeners is null.");
    }

    public void onBackPressed() {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onBackPressed();
            }
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onConfigurationChanged(configuration);
            }
        }
    }

    /**
     * Kept for callers without a Bundle; every callback receives onCreate(null), exactly as
     * onCreate(null) would deliver.
     */
    @Deprecated
    public void onCreate() {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onCreate(null);
            }
        }
    }

    public void onCreate(Bundle bundle) {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onCreate(bundle);
            }
        }
    }

    /**
     * Logged, then forwarded in registration order, like onStop and onRestart.
     */
    public void onDestroy() {
        SDKLogUtils.i("[PluginManager] onDestroy");
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onDestroy();
            }
        }
    }

    public void onNewIntent(Intent intent) {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onPause() {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onPause();
            }
        }
    }

    /**
     * The permission and result arrays are passed to each callback as the same references, not
     * copied.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onRestart() {
        SDKLogUtils.i("[PluginManager] onRestart");
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onRestart();
            }
        }
    }

    public void onResume() {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onResume();
            }
        }
    }

    public void onStart() {
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onStart();
            }
        }
    }

    public void onStop() {
        SDKLogUtils.i("[PluginManager] onStop");
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onStop();
            }
        }
    }

    /**
     * Delivers onProxyTerminate to each application listener in list order.
     */
    public void onTerminate(Application application) {
        SDKLogUtils.i("[PluginManager] onTerminate");
        List<IApplicationListener> list = this.applicationListeners;
        if (list != null) {
            for (IApplicationListener listener : list) {
                listener.onProxyTerminate(application);
            }
            return;
        }
        SDKLogUtils.i("[PluginManager] onTerminate applicationListeners is null.");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        SDKLogUtils.i("[PluginManager] onWindowFocusChanged");
        List<IActivityCallback> list = this.activityCallbacks;
        if (list != null) {
            for (IActivityCallback callback : list) {
                callback.onWindowFocusChanged(hasFocus);
            }
        }
    }

    public void openReview() {
        ThirdManager.getInstance().openReview();
    }

    public void openScene(String sceneId) {
        ThirdManager.getInstance().openScene(sceneId);
    }

    /**
     * Returns ThirdManager's int result unchanged.
     */
    public int openShare(Activity activity, ThirdShareInfo thirdShareInfo) {
        return ThirdManager.getInstance().openShare(activity, thirdShareInfo);
    }

    /**
     * Uses the given plugin type; the overload below resolves it through getPluginType instead.
     */
    public void pay(int pluginType, PayParams payParams) {
        PayManager.getInstance().pay(pluginType, payParams);
    }

    public void pay(PayParams payParams) {
        PayManager.getInstance().pay(getPluginType(), payParams);
    }

    public void publish(PublishMetaData publishMetaData) {
        ThirdManager.getInstance().publish(publishMetaData);
    }

    public void queryAntiAddiction() {
        UserManager.getInstance().queryAntiAddiction();
    }

    public void register() {
        UserManager.getInstance().register();
    }

    /**
     * Duplicates are detected with equals through contains. A null argument passes the contains
     * check but is then refused by the null test.
     */
    public void registerActivityCallback(IActivityCallback iActivityCallback) {
        if (!this.activityCallbacks.contains(iActivityCallback) && iActivityCallback != null) {
            this.activityCallbacks.add(iActivityCallback);
        }
    }

    /**
     * Creates the list lazily if it is missing, then applies the same duplicate and null filtering
     * as registerActivityCallback. A listener must be registered after onAppAttachBaseContext to
     * survive that method's clear.
     */
    public void registerApplicationListener(IApplicationListener iApplicationListener) {
        if (this.applicationListeners == null) {
            this.applicationListeners = new ArrayList();
        }
        if (!this.applicationListeners.contains(iApplicationListener) && iApplicationListener != null) {
            this.applicationListeners.add(iApplicationListener);
        }
    }

    public void report(String action, Map<String, Object> ext) {
        ReportManager.getInstance().report(action, ext);
    }

    public void setAchievementCallback(IQ1ThirdCallback iQ1ThirdCallback) {
        ThirdManager.getInstance().setAchievementCallback(iQ1ThirdCallback);
    }

    public void setMomentCallback(IQ1ThirdCallback iQ1ThirdCallback) {
        ThirdManager.getInstance().setMomentCallback(iQ1ThirdCallback);
    }

    public void setPreferredLanguage(TapTapLanguage tapTapLanguage) {
        ThirdManager.getInstance().setPreferredLanguage(tapTapLanguage);
    }

    public void setToastEnable(boolean enable) {
        ThirdManager.getInstance().setToastEnable(enable);
    }

    public void showAchievements() {
        ThirdManager.getInstance().showAchievements();
    }

    public void showAddictionTip() {
        UserManager.getInstance().showAddictionTip();
    }

    public void showRedPacket() {
        UserManager.getInstance().showRedPacket();
    }

    public void showUserCenter() {
        UserManager.getInstance().showUserCenter();
    }

    /**
     * Resolves the plugin type at call time, like login() and logout().
     */
    public void switchAccount() {
        UserManager.getInstance().switchAccount(getPluginType());
    }

    public void switchAccount(int pluginType) {
        UserManager.getInstance().switchAccount(pluginType);
    }

    /**
     * Hands the activity and entity to ThirdManager; the TapTap-related calls in this class all go
     * through that manager.
     */
    public void thirdInit(Activity activity, ThirdEntity thirdEntity) {
        ThirdManager.getInstance().thirdInit(activity, thirdEntity);
    }

    public void unlock(String id) {
        ThirdManager.getInstance().unlock(id);
    }

    /**
     * The callback goes straight to ThirdManager; this class keeps no reference to it.
     */
    public void updateGame(Activity activity, IQ1ThirdCallback iQ1ThirdCallback) {
        ThirdManager.getInstance().updateGame(activity, iQ1ThirdCallback);
    }

    public void visitorUpgrade() {
        UserManager.getInstance().visitorUpgrade();
    }
}
