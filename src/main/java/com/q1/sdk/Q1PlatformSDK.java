/*
 * Game-facing static calls are routed to the SDK's internal parts. init wires the report path, the
 * configuration, the game callback, the plugins and the server config, then watches activities so
 * the privacy gate runs on the first activity resumed and on later launcher activities. Both
 * privacy dialogs use one dialog builder and persist their answers in PrivacyRepository, and the
 * game hears results through CallbackManager. Account, pay and lifecycle calls go to
 * PluginManager. Permissions, links and config go to use cases fetched from CacheFactory, and
 * tracking goes to ReportDataHelper. The only state held here is the game callback and the gated
 * application.
 */
package com.q1.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.context.DefaultActivityLifecycleCallback;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.MetaUtils;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.callback.PermissionCallback;
import com.q1.sdk.callback.PrivacyPolicyCallback;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.SdkConfigInner;
import com.q1.sdk.common.http.Router;
import com.q1.sdk.common.init.CoreInitializer;
import com.q1.sdk.common.report.ReportSetup;
import com.q1.sdk.common.report.constants.SDKActionList;
import com.q1.sdk.common.repository.AdInfoRepository;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.repository.PrivacyRepository;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.InitUseCase;
import com.q1.sdk.common.usecase.PermissionUseCase;
import com.q1.sdk.common.usecase.ViewUseCase;
import com.q1.sdk.core.Q1Sdk;
import com.q1.sdk.entity.EventParams;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.entity.Q1Configuration;
import com.q1.sdk.entity.SdkConfig;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.utils.ParseUtils;
import com.q1.sdk.utils.Q1MetaUtils;
import com.u8.sdk.plugin.U8SpecialInterface;

/**
 * The SDK's static front: configuration, account, pay, lifecycle, tracking, permissions, links
 * and privacy, each handed to the part that does the work.
 */
public class Q1PlatformSDK {
    /** policyViewType of showPrivacyPolicyView: the user agreement; any other value: the privacy policy. */
    public static final int POLICY_VIEW_AGREEMENT = 2;
    /**
     * The callback last passed to setQ1Callback, kept so that the next call can unregister it
     * before registering the new one.
     */
    private static Q1Callback sGameCallback;
    /**
     * The application the privacy gate listener was registered on. init compares it to avoid
     * adding a second listener to the same application.
     */
    private static Application sGateApp;

    /**
     * Order: meta-data, activity tracker and report path, configuration, the game's callback,
     * log config, modules (user / pay plugins and initializers, once), init config from the
     * server (-> onInit, onGetConfigCallback), then the privacy gate (registered once per application).
     */
    public static void init(final Application application, SdkConfig config) {
        SDKLogUtils.i("[Q1PlatformSDK] init()");
        CoreInitializer.setUp(application);
        ReportSetup.init();
        // The game's SdkConfig is wrapped and made the shared config. setEnvironment and
        // privacyGate later read this same object through Q1Sdk.
        SdkConfigInner inner = new SdkConfigInner().builder(config);
        Q1Sdk.sharedInstance().setConfig(inner);
        // A negative pid leaves any pid already stored in GameConfigRepository unchanged. A pid of
        // 0 or more is stored as text, so 12 becomes "12".
        if (inner.getPid() >= 0) {
            CacheFactory.obtainRepository(GameConfigRepository.class).setPid(String.valueOf(inner.getPid()));
        }
        // This goes through setQ1Callback, so calling init again replaces the earlier game
        // callback instead of registering both.
        setQ1Callback(inner.getCallback());
        // A log config set before init is kept. A default DeveloperConfig is only filled in when
        // none exists.
        if (Q1ConfigRepository.getInstance().getLogConfig() == null) {
            Q1ConfigRepository.getInstance().setLogConfig(new DeveloperConfig());
        }
        PluginManager.sharedInstance().init(application);
        // The server result reaches the game as onInit, with code 0 on success or the server's
        // code on failure, followed by onGetConfigCallback with the matching boolean.
        CacheFactory.obtainUseCase(InitUseCase.class).fetchInitConfig(new InnerCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                CallbackManager.getInstance().onInit(0, msg);
                CallbackManager.getInstance().onGetConfigCallback(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                CallbackManager.getInstance().onInit(code, msg);
                CallbackManager.getInstance().onGetConfigCallback(false);
            }
        });
        // Calling init again with the same application skips this, so the gate listener is added
        // once per application object.
        if (sGateApp != application) {
            sGateApp = application;
            application.registerActivityLifecycleCallbacks(new DefaultActivityLifecycleCallback() {
                // Identity hash of the activity that last triggered the gate. A value of 0 means
                // no activity has been resumed yet.
                private int asked;

                /** The first activity shown, and each launcher opened later in this process, wait for the answer. */
                @Override
                public void onActivityResumed(Activity activity) {
                    int id = System.identityHashCode(activity);
                    // Example: the first activity, with hash 500, passes because asked is 0, and
                    // asked becomes 500. Resuming that activity again gives 500 == asked and is
                    // skipped. A non-launcher activity with hash 700 is skipped. A new launcher
                    // activity with hash 900 passes and sets asked to 900.
                    if (asked == 0 || asked != id && activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                        asked = id;
                        privacyGate();
                    }
                }
            });
        }
    }

    /**
     * Not when the game asks itself (meta-data Q1_GAME_PRIVACY 1 or 2). The policy is asked when the
     * configuration needs it and the player has not agreed before; otherwise the game hears "agreed" at once.
     */
    private static void privacyGate() {
        // The meta-data key defaults to 0, which means the SDK runs the gate itself.
        int gamePrivacy = MetaUtils.getInt("Q1_GAME_PRIVACY", 0);
        if (gamePrivacy == 1 || gamePrivacy == 2) {
            return;
        }
        // If the config needs no policy or the player agreed earlier, no dialog is shown and the
        // game still receives onAgreePriCallback(true).
        if (!Q1Sdk.sharedInstance().getConfig().isNeedPrivacyPolicy()
                || CacheFactory.obtainRepository(PrivacyRepository.class).isPrivacyAgreed()) {
            CallbackManager.getInstance().onAgreePriCallback(true);
            return;
        }
        showPrivacyPolicyView(0);
    }

    /**
     * Agree / decline dialog over the activity in front; the answer is remembered and given to
     * the game's onAgreePriCallback.
     */
    public static void showPrivacyPolicyView(int policyViewType) {
        // Only POLICY_VIEW_AGREEMENT picks the agreement title. Type 0, as privacyGate passes,
        // shows the privacy title.
        showPolicyDialog(policyViewType == POLICY_VIEW_AGREEMENT ? R.string.q1_core_agreement_title : R.string.q1_core_privacy_title,
                new PrivacyPolicyCallback() {
                    @Override
                    public void onResult(boolean isAgree) {
                        // A decline is stored as well, so isPrivacyAgreed stays false and
                        // privacyGate shows the dialog again at the next gated activity.
                        CacheFactory.obtainRepository(PrivacyRepository.class).setPrivacyAgreed(isAgree);
                        if (isAgree) {
                            // After an agreement the report path is started again through
                            // setReporterInfo, before the game hears the answer.
                            setReporterInfo();
                        }
                        CallbackManager.getInstance().onAgreePriCallback(isAgree);
                    }
                });
    }

    /**
     * Only channel SDK builds ask this. True means the channel policy has not been agreed yet.
     */
    public static boolean shouldShowChannelPrivacyPolicy() {
        return isChannelSDK() && !CacheFactory.obtainRepository(PrivacyRepository.class).isChannelPrivacyAgreed();
    }

    /**
     * The channel answer is kept in its own flag, separate from the game privacy flag. It is
     * stored before the caller's callback runs, so the callback sees the new state.
     */
    public static void showChannelPrivacyPolicy(final PrivacyPolicyCallback callback) {
        showPolicyDialog(R.string.q1_core_channel_privacy_title, new PrivacyPolicyCallback() {
            @Override
            public void onResult(boolean isAgree) {
                CacheFactory.obtainRepository(PrivacyRepository.class).setChannelPrivacyAgreed(isAgree);
                callback.onResult(isAgree);
            }
        });
    }

    private static void showPolicyDialog(int titleRes, final PrivacyPolicyCallback callback) {
        // The dialog is built on whichever activity is on top at this moment, so a top activity
        // must exist.
        final Dialog dialog = new Dialog(Q1ContextWrapper.getTopActivity());
        dialog.setContentView(R.layout.q1_core_policy);
        // Not cancelable: back or an outside tap cannot close it, so the player must press agree
        // or decline.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.q1_core_policy_title)).setText(titleRes);
        // One listener serves both buttons. The answer is true only when the clicked view is the
        // agree button, and the dialog is dismissed before the callback runs.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onResult(v.getId() == R.id.q1_core_policy_agree);
            }
        };
        dialog.findViewById(R.id.q1_core_policy_agree).setOnClickListener(listener);
        dialog.findViewById(R.id.q1_core_policy_decline).setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Replaces the game's callback: the previous one stops receiving results.
     */
    public static void setQ1Callback(Q1Callback callback) {
        // On the first call sGameCallback is still null, so nothing earlier is removed.
        CallbackManager.getInstance().getCallbacks().remove(sGameCallback);
        sGameCallback = callback;
        CallbackManager.getInstance().registerCallback(callback);
    }

    /**
     * Records the game's main activity. getDouYinOpenExtraInfo later reads it back through
     * Q1ContextWrapper.
     */
    public static void setActivity(Activity activity) {
        Q1ContextWrapper.setMainActivity(activity);
    }

    /**
     * 0..4; other values are ignored. The game is told through onChangeEnvironment.
     */
    public static void setEnvironment(int environment) {
        // The old value is read first, so the game hears onChangeEnvironment only when the stored
        // value really changed. For example, setting 2 while it is already 2, or passing an
        // ignored value such as 9, sends no callback.
        SdkConfigInner config = Q1Sdk.sharedInstance().getConfig();
        int old = config.getEnvironment();
        config.setEnvironment(environment);
        if (config.getEnvironment() != old) {
            CallbackManager.getInstance().onChangeEnvironment();
        }
    }

    public static boolean isChannelSDK() {
        return Q1Sdk.sharedInstance().isChannelSDK();
    }

    /**
     * The pid is read back as text from GameConfigRepository and parsed with -1 given as the
     * fallback. The other fields come from meta-data, the router and the device and ad-info
     * repositories at the time of the call.
     */
    public static Q1Configuration getConfiguration() {
        DeviceRepository device = CacheFactory.obtainRepository(DeviceRepository.class);
        AdInfoRepository adInfo = CacheFactory.obtainRepository(AdInfoRepository.class);
        return new Q1Configuration(Q1MetaUtils.appId(), Router.getBaseUrl(), device.getImei(), device.getImeiMd5(),
                ParseUtils.stringToInt(CacheFactory.obtainRepository(GameConfigRepository.class).getPid(), -1),
                adInfo.getRadid(), adInfo.getRsid(), device.getUuid());
    }

    /**
     * Stores the pair, which getConfiguration then returns as radid and rsid.
     */
    public static void setRadidAndRsid(String radid, String rsid) {
        CacheFactory.obtainRepository(AdInfoRepository.class).setRadidAndRsid(radid, rsid);
    }

    /**
     * Extension params for the game: the init config's "extParams" as JSON text; "" when it has none.
     */
    public static String getExtParams() {
        JsonElement ext = CacheFactory.obtainUseCase(ConfigUseCase.class).getInitConfig().get("extParams");
        // A string primitive is returned without quotes, so "abc" gives abc and the number 5 gives
        // "5". An object or array is returned as its JSON text, so {"a":1} gives {"a":1}.
        return ext == null || ext.isJsonNull() ? "" : ext.isJsonPrimitive() ? ext.getAsString() : ext.toString();
    }

    /**
     * The DouYin open extra info the channel SDK holds for the game activity.
     */
    public static String getDouYinOpenExtraInfo() {
        return U8SpecialInterface.getInstance().getOpenExtraInfo(Q1ContextWrapper.getMainActivity());
    }

    /**
     * Answered by DeviceRepository's emulator check.
     */
    public static boolean isSimulator() {
        return CacheFactory.obtainRepository(DeviceRepository.class).isEmulator();
    }

    // ---- account and pay ----

    public static void login() {
        // Account and pay calls go to the plugin layer without checks here, and their results
        // reach the game through the registered callback.
        PluginManager.sharedInstance().login();
    }

    public static void logout() {
        PluginManager.sharedInstance().logout();
    }

    public static void register() {
        PluginManager.sharedInstance().register();
    }

    public static void switchAccount() {
        PluginManager.sharedInstance().switchAccount();
    }

    public static void authentication() {
        PluginManager.sharedInstance().authentication();
    }

    public static int getIdAuth() {
        return PluginManager.sharedInstance().getIdAuth();
    }

    public static void pay(PayParams params) {
        PluginManager.sharedInstance().pay(params);
    }

    public static boolean isLogoffBtnShow() {
        // Logoff calls go to FeedbackUseCase, not to the plugins.
        return CacheFactory.obtainUseCase(FeedbackUseCase.class).isLogoffBtnShow();
    }

    public static void showLogoffPage() {
        CacheFactory.obtainUseCase(FeedbackUseCase.class).showLogoffPage();
    }

    // ---- permissions and links ----

    public static boolean hasPermission(String permission) {
        // Permission checks and requests are handled by PermissionUseCase. Each request method
        // takes a callback for the player's answer.
        return CacheFactory.obtainUseCase(PermissionUseCase.class).hasPermission(permission);
    }

    public static boolean hasPermission(String[] permissions) {
        return CacheFactory.obtainUseCase(PermissionUseCase.class).hasPermission(permissions);
    }

    public static void requestSdcardPermissionIfNeed(PermissionCallback callback) {
        CacheFactory.obtainUseCase(PermissionUseCase.class).requestSdcardPermissionIfNeed(callback);
    }

    public static void requestReadPhoneStatePermissionIfNeed(PermissionCallback callback) {
        CacheFactory.obtainUseCase(PermissionUseCase.class).requestReadPhoneStatePermissionIfNeed(callback);
    }

    public static void requestRecordPermissionIfNeed(PermissionCallback callback) {
        CacheFactory.obtainUseCase(PermissionUseCase.class).requestRecordPermissionIfNeed(callback);
    }

    /**
     * The request code passed here is handed on to PermissionUseCase together with the settings
     * request.
     */
    public static void openPermissionSetting(int requestCode) {
        CacheFactory.obtainUseCase(PermissionUseCase.class).openPermissionSetting(requestCode);
    }

    public static void openLink(String url, boolean useBrowser, int type) {
        // Both link calls go to ViewUseCase, where useBrowser and type choose how the URL is
        // opened.
        CacheFactory.obtainUseCase(ViewUseCase.class).openLink(url, useBrowser, type);
    }

    public static void openH5Url(String url) {
        CacheFactory.obtainUseCase(ViewUseCase.class).openH5Url(url);
    }

    // ---- tracking ----

    /**
     * No separate collection step: the report path reads device / app / user fields at each
     * report; this (re)starts it and resends stored failed reports.
     */
    public static void setReporterInfo() {
        ReportSetup.init();
    }

    public static void trackStartEvent(EventParams params) {
        // Start events go to the BC_START target. The other generic track calls below use BC_USER,
        // and the event name comes from the params' action.
        ReportDataHelper.event(params.getAction(), ReportTarget.BC_START, params);
    }

    public static void trackUserEvent(EventParams params) {
        // As with start events, the event name comes from params.getAction(), so the game picks
        // the action here.
        ReportDataHelper.event(params.getAction(), ReportTarget.BC_USER, params);
    }

    public static void trackRoleLogin(EventParams params) {
        // Role login, create role, level up and select server use their own helper methods instead
        // of the generic event call.
        ReportDataHelper.trackRoleLogin(params);
    }

    public static void trackRoleLoginError(EventParams params) {
        // Error, pay and login events use fixed SDKActionList actions, so any action set in the
        // params is not used for the name.
        ReportDataHelper.event(SDKActionList.ROLE_LOGIN_ERROR, ReportTarget.BC_USER, params);
    }

    public static void trackCreateRole(EventParams params) {
        ReportDataHelper.trackCreateRole(params);
    }

    public static void trackLevelUp(EventParams params) {
        ReportDataHelper.trackLevelUp(params);
    }

    public static void trackPayBegin(EventParams params) {
        ReportDataHelper.event(SDKActionList.PAY_BEGIN, ReportTarget.BC_USER, params);
    }

    public static void trackPayEnd(EventParams params) {
        ReportDataHelper.event(SDKActionList.PAY_END, ReportTarget.BC_USER, params);
    }

    public static void trackPayError(EventParams params) {
        ReportDataHelper.event(SDKActionList.PAY_ERROR, ReportTarget.BC_USER, params);
    }

    public static void trackPayCancel(EventParams params) {
        ReportDataHelper.event(SDKActionList.PAY_CANCEL, ReportTarget.BC_USER, params);
    }

    public static void trackSdkLogin(EventParams params) {
        ReportDataHelper.event(SDKActionList.SDK_LOGIN, ReportTarget.BC_USER, params);
    }

    public static void trackSdkLoginError(EventParams params) {
        ReportDataHelper.event(SDKActionList.SDK_LOGIN_ERROR, ReportTarget.BC_USER, params);
    }

    public static void trackUserLogin(EventParams params) {
        ReportDataHelper.event(SDKActionList.USER_LOGIN, ReportTarget.BC_USER, params);
    }

    public static void trackUserLoginError(EventParams params) {
        ReportDataHelper.event(SDKActionList.USER_LOGIN_ERROR, ReportTarget.BC_USER, params);
    }

    public static void trackSelectServer(EventParams params) {
        ReportDataHelper.trackSelectServer(params);
    }

    public static void trackUpdateBegin(String msg) {
        // Update events carry only a message string, with no EventParams.
        ReportDataHelper.update(SDKActionList.UPDATE_BEGIN, msg);
    }

    public static void trackUpdateEnd(String msg) {
        ReportDataHelper.update(SDKActionList.UPDATE_END, msg);
    }

    public static void trackUpdateError(String msg) {
        ReportDataHelper.update(SDKActionList.UPDATE_ERROR, msg);
    }

    // ---- lifecycle ----

    public static void onAppAttachBaseContext(Application application, Context base) {
        // Application and activity lifecycle calls must be forwarded by the game's own overrides,
        // because nothing here hooks them automatically except the privacy gate.
        PluginManager.sharedInstance().onAppAttachBaseContext(application, base);
    }

    public static void onAppCreate(Application application) {
        PluginManager.sharedInstance().onAppCreate(application);
    }

    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        PluginManager.sharedInstance().onAppConfigurationChanged(application, newConfig);
    }

    public static void onTerminate(Application application) {
        PluginManager.sharedInstance().onTerminate(application);
    }

    public static void attachBaseContext(Activity activity, Context context) {
        PluginManager.sharedInstance().attachBaseContext(activity, context);
    }

    public static void onCreate(Bundle savedInstanceState) {
        PluginManager.sharedInstance().onCreate(savedInstanceState);
    }

    public static void onStart() {
        PluginManager.sharedInstance().onStart();
    }

    public static void onRestart() {
        PluginManager.sharedInstance().onRestart();
    }

    public static void onResume() {
        PluginManager.sharedInstance().onResume();
    }

    public static void onPause() {
        PluginManager.sharedInstance().onPause();
    }

    public static void onStop() {
        PluginManager.sharedInstance().onStop();
    }

    public static void onDestroy() {
        PluginManager.sharedInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        PluginManager.sharedInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PluginManager.sharedInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUseCase sees the result first, so the SDK's own permission requests are
        // answered before the plugins receive the same result.
        CacheFactory.obtainUseCase(PermissionUseCase.class).onRequestPermissionsResult(requestCode, permissions, grantResults);
        PluginManager.sharedInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        PluginManager.sharedInstance().onWindowFocusChanged(hasFocus);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        PluginManager.sharedInstance().onConfigurationChanged(newConfig);
    }

    public static void onBackPressed() {
        PluginManager.sharedInstance().onBackPressed();
    }

    /** No plugin takes window attach / detach; they are only logged. */
    public static void onAttachedToWindow() {
        // Only a log line is written, and no other state changes.
        SDKLogUtils.i("[Q1PlatformSDK] onAttachedToWindow");
    }

    public static void onDetachedFromWindow() {
        // As with attach, this only writes a log line.
        SDKLogUtils.i("[Q1PlatformSDK] onDetachedFromWindow");
    }
}
