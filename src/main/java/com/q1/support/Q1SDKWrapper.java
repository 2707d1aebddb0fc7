/*
 * Exposes one static entry point that routes a game's calls to Q1PlatformSDK, ReportDataHelper,
 * Q1SdkOpenApi, Advertiser and the U8 platform. At startup, init(Application) builds the SDK
 * config from a properties file and registers mCallback. init(Activity) then stores the activity
 * and registers mCallback again. login, switchAccount and pay register the caller's listener in
 * CallbackMgr before starting the SDK action, and mCallback later turns each SDK result into a
 * CallbackMgr dispatch. Most login, logout and U8 actions branch on Q1PlatformSDK.isChannelSDK(),
 * and several need mainActivity to be set first. Shared static state is the application context,
 * the activity, the privacy-agreement flag and the last pay JSON.
 */
package com.q1.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.q1.common.util.FileIOUtils;
import com.q1.common.util.ObjectUtils;
import com.q1.sdk.Advertiser;
import com.q1.sdk.Q1PlatformSDK;
import com.q1.sdk.Q1SdkOpenApi;
import com.q1.sdk.ReportDataHelper;
import com.q1.sdk.callback.CallbackMgr;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.callback.IQ1Callback;
import com.q1.sdk.callback.IQ1IDAuthCallback;
import com.q1.sdk.callback.IQ1SdkAgreePriCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.PermissionCallback;
import com.q1.sdk.callback.PrivacyPolicyCallback;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.callback.U8Callbck;
import com.q1.sdk.entity.EventParams;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.entity.Q1Configuration;
import com.q1.sdk.entity.QueryPhoneModel;
import com.q1.sdk.entity.SdkConfig;
import com.q1.sdk.entity.SdkTypeEnum;
import com.q1.sdk.entity.UserInfo;
import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1SDKWrapper {
    public static final String TAG = Q1SDKWrapper.class.getSimpleName();
    public static final String U8Tag = "U8Tag";
    /**
     * The sdkType values 1 to 3 are the numbers expected in the properties file;
     * initWithPropertiesFile maps each one to a SdkTypeEnum constant.
     */
    private static final int SDK_TYPE_GLACIER = 1;//冰川的
    private static final int SDK_TYPE_VEST = 2;
    private static final int SDK_TYPE_CHANNEL = 3;//渠道的
    /**
     * This name is used both for the asset read on first launch and for the copy kept in the
     * external cache directory.
     */
    private static final String FILE_NAME_PROPERTIES = "demo.properties";
    /**
     * Holds a single direct listener that setAgreePriCallback replaces on each call; when it is
     * null, only CallbackMgr listeners hear about agreement.
     */
    private static IQ1SdkAgreePriCallback onAgreePriCallback;
    /**
     * mCallback and setIsAgreePri both write this flag, so getIsAgreePri returns whichever of them
     * ran last.
     */
    private static Boolean isAgreePri = false;
    /**
     * Set only by init(Activity). login on channel builds, u8Pay and u8PerformFeature log and
     * return early while it is null.
     */
    private static Activity mainActivity = null;

    /**
     * Set by both Application-based init methods; getString dereferences it, so calling getString
     * first fails with a NullPointerException.
     */
    private static Context sApplicationContext;

    /**
     * The one Q1Callback this class hands to the SDK. It only translates SDK results into
     * CallbackMgr dispatches, so listeners must already be registered there for a result to reach
     * them.
     */
    private static Q1Callback mCallback = new DefaultCallback() {

        @Override
        public void onAgreePriCallback(boolean isAgree) {
            // Runs DefaultCallback's own handling first; the rest of the method then records and
            // forwards the choice.
            super.onAgreePriCallback(isAgree);
            Log.d(TAG, "onAgreePriCallback:" + isAgree);
            // The flag is stored before any listener runs, so a listener that calls getIsAgreePri
            // sees the new value; afterwards, both the direct listener and the CallbackMgr
            // listeners are notified.
            isAgreePri = isAgree;

            if (onAgreePriCallback != null) {
                onAgreePriCallback.onAgreePri(isAgree);
            }
            CallbackMgr.dispatchAgreePriResult(isAgree);
        }

        /**
         * 登录回调
         */
        @Override
        public void onLoginCallback(LoginResult result) {
            Log.d(TAG, "onLoginCallback() called with: result = [" + result.getUserInfo() + "]");
            // Sends a normal login and a login after a password change through the same success
            // and failure dispatch.
            loginCallback(result);
        }

        /**
         * 修改密码后登录的回调
         */
        @Override
        public void onChangPasswordLoginCallback(LoginResult result) {
            Log.d(TAG, "onChangPasswordLoginCallback() called with: result = [" + result.getUserInfo() + "]");
            loginCallback(result);
        }

        /**
         * 支付完成后的回调
         */
        @Override
        public void onPaymentCallback(PaymentResult result) {
            int errcode = result.getResult();
            Log.d("Unity   ", "onPaymentCallback " + errcode);

            // A result code of 0 is success. Any other code, negative ones included, goes to the
            // failure path together with the SDK message.
            if (errcode == 0) {
                CallbackMgr.dispatchPaySuc(result);
            } else {
                CallbackMgr.dispatchPayFailed(errcode, result.getMessage());
            }
        }
    };

    private static int sRegionCode = 4;
    /**
     * Starts as an empty object and is replaced by each trackPayBegin; getPayJson returns this
     * live reference.
     */
    private static JSONObject payJson = new JSONObject();

    /**
     * Returns false only if initWithPropertiesFile throws. That method catches problems with
     * reading the properties file itself, so false comes from other failures, such as one inside
     * Q1PlatformSDK.init.
     */
    public static boolean init(Application application, int paymentType, int environment) {
        sApplicationContext = application.getApplicationContext();
        try {
            Q1SDKWrapper.initWithPropertiesFile(application, mCallback, paymentType, environment);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Passes callback to the SDK through the config builder; mCallback is used when
     * init(Application, ...) is the caller.
     */
    public static void initWithPropertiesFile(Application application, Q1Callback callback, int paymentType, int environment) {
        sApplicationContext = application.getApplicationContext();

        SdkConfig.Builder builder = new SdkConfig.Builder().callback(callback);
        InputStream inputStream = null;
        // 读取缓存目录中的配置文件，首次启动时从 assets 复制；读取失败则按默认方式初始化
        try {
            File cacheFile = new File(application.getExternalCacheDir(), FILE_NAME_PROPERTIES);
            // The copy from assets is made only when no cache file exists. After that, the cached
            // copy wins and later asset changes are not seen until the cache file is deleted.
            if (!cacheFile.exists()) {
                Log.d(TAG, "第一次启动，复制 " + FILE_NAME_PROPERTIES);
                inputStream = application.getAssets().open(FILE_NAME_PROPERTIES);
                FileIOUtils.writeIS(cacheFile, inputStream);
            }

            inputStream = new FileInputStream(cacheFile);

            Properties properties = new Properties();
            properties.load(inputStream);

            // A missing key makes getProperty return null, and parseInt then throws
            // NumberFormatException, which sends control to the default branch.
            int sdkType = Integer.parseInt(properties.getProperty("sdkType"));
            // On this path, the file's environment overrides the environment argument. For
            // example, the entries sdkType=3 and environment=1 give SdkTypeEnum.Channel and
            // environment 1 whatever the caller passed.
            int environOfProperties = Integer.parseInt(properties.getProperty("environment"));

            // An sdkType outside 1 to 3 sets no type on the builder, while environment and payType
            // are still applied.
            if (SDK_TYPE_GLACIER == sdkType) {
                builder.sdkType(SdkTypeEnum.Glacier);
            } else if (SDK_TYPE_VEST == sdkType) {
                builder.sdkType(SdkTypeEnum.Vest);
            } else if (SDK_TYPE_CHANNEL == sdkType) {
                builder.sdkType(SdkTypeEnum.Channel);
            }
            builder.environment(environOfProperties);
            builder.payType(paymentType);
            Log.d(TAG, "配置文件初始化, SDK_TYPE: " + sdkType + ", environment: " + environOfProperties);

        } catch (Exception e) {
            // The environment argument is used only on this path, with the type fixed to
            // SdkTypeEnum.Glacier.
            builder.sdkType(SdkTypeEnum.Glacier).environment(environment).build();
            builder.payType(paymentType);

            Log.d(TAG, "默认方式初始化,environment:" + environment);

        } finally {
            // Runs on both the file path and the default path, closing whichever stream was
            // assigned last.
            ObjectUtils.closeQuietly(inputStream);
        }
        // Initialisation happens whether the file was read or not, so the builder always reaches
        // the SDK with at least a pay type set.
        Q1PlatformSDK.init(application, builder.build());
    }

    /**
     * Returns a fixed 1 without asking the SDK; setRegion has no effect on this value.
     */
    public static int getRegion() {
        return 1;
    }

    /**
     * puid, recommender and sessionValid return fixed values and query nothing.
     */
    public static int puid() {
        return 0;
    }

    public static int recommender() {
        return 0;
    }

    public static boolean sessionValid() {
        return false;
    }

    /**
     * Reads the current SDK configuration on every call; the other configuration getters below
     * work the same way through getConfiguration.
     */
    public static String appId() {
        return getConfiguration().getAppId();
    }

    public static String appKey() {
        return "";
    }

    /**
     * The event name becomes the action, and eventParams is passed as the extra text unchanged.
     */
    public static void startEvent(String eventName, String eventParams) {
        EventParams params = new EventParams.Builder().action(eventName).extra(eventParams).build();
        Q1PlatformSDK.trackStartEvent(params);
    }

    public static void userEvent(int level, int regionId, String roleName, int roleLevel,
                                 String userId, String action, String extra) {
        // The level argument becomes the server id and regionId becomes the role id as decimal
        // text. For example, level 12 and regionId 3005 give serverId 12 and roleId "3005".
        EventParams eventParams = new EventParams.Builder().userId(userId).roleId(Integer.toString(regionId)).serverId(level)
                .roleName(roleName).action(action)
                .extra(extra).roleLevel(roleLevel).build();
        Q1PlatformSDK.trackUserEvent(eventParams);
    }

    /**
     * 角色登錄接口
     *
     * @param level    區服ID
     * @param regionId 角色ID
     * @param roleName 角色名稱
     * @param roleLevel 角色等级
     * @param userId 玩家id
     */
    public static void roleLogin(int level, int regionId, String roleName, int roleLevel, String userId) {
        // Uses the same argument mapping as userEvent, without an action or extra.
        Q1PlatformSDK.trackRoleLogin(new EventParams.Builder().userId(userId).roleId(Integer.toString(regionId)).serverId(level)
                .roleName(roleName).roleLevel(roleLevel).build());
    }

    /**
     * trackCreateRole and startTrack pass every argument unchanged to ReportDataHelper.
     */
    public static void trackCreateRole(int level, String eventName, int regionId, String roleName, int money, int roleLevel, int vipLevel, int gender, String extra,String eventParameters) {
        ReportDataHelper.createRole(level, eventName, regionId, roleName, money, roleLevel, vipLevel, gender, extra,eventParameters);
    }

    public static void startTrack(int level, int regionId, String roleName, int money, int roleLevel, int vipLevel, String extra) {
        ReportDataHelper.login(level, regionId, roleName, money, roleLevel, vipLevel, extra);
    }

    /**
     * endTrack, endTrackWithoutEvent and clearCache do nothing.
     */
    public static void endTrack() {}

    public static void endTrackWithoutEvent() {
    }

    public static void clearCache() {}

    public static void trackVipLevelUp(int vipLevel) {
        ReportDataHelper.vipLevelUp(vipLevel);
    }

    /**
     * The userSetOnce overloads go to profileSetOnce and the userSet overloads to profileSet; the
     * JSON-text and typed key/value forms differ only in which helper overload they reach.
     */
    public static void userSetOnce(String properties) {
        ReportDataHelper.profileSetOnce(properties);
    }

    public static void userSetOnce(String key, String value) {
        ReportDataHelper.profileSetOnce(key, value);
    }

    public static void userSetOnce(String key, boolean value) {
        ReportDataHelper.profileSetOnce(key, value);
    }

    public static void userSetOnce(String key, long value) {
        ReportDataHelper.profileSetOnce(key, value);
    }

    public static void userSetOnce(String key, double value) {
        ReportDataHelper.profileSetOnce(key, value);
    }

    public static void userSet(String properties) {
        ReportDataHelper.profileSet(properties);
    }

    public static void userSet(String key, String value) {
        ReportDataHelper.profileSet(key, value);
    }

    public static void userSet(String key, boolean value) {
        ReportDataHelper.profileSet(key, value);
    }

    public static void userSet(String key, long value) {
        ReportDataHelper.profileSet(key, value);
    }

    public static void userSet(String key, double value) {
        ReportDataHelper.profileSet(key, value);
    }

    /**
     * The two userAdd overloads go to different helpers: a String value is appended through
     * profileAppend, and a long value is added through profileIncrement.
     */
    public static void userAdd(String key, String value) {
        ReportDataHelper.profileAppend(key, value);
    }

    public static void userAdd(String key, long value) {
        ReportDataHelper.profileIncrement(key, value);
    }

    public static void trackLevelUp(int level) {
        ReportDataHelper.levelUp(level);
    }

    public static void trackUpdateName(String name) {
        ReportDataHelper.updateName(name);
    }

    public static void trackUpdateTotalRevenue(int money) {
        ReportDataHelper.updateTotalRevenue(money);
    }

    public static void trackEvent(String eventName, String eventParameters) {
        ReportDataHelper.track(eventName, eventParameters);
    }

    public static void setSuperProperties(String properties) {
        ReportDataHelper.registerSuperProperties(properties);
    }

    /**
     * initThinkingDate and setLogcat ignore their arguments and do nothing.
     */
    public static void initThinkingDate(String appId, String url) {

    }

    public static void setLogcat(boolean isLogcat) {

    }


    public static String hostUrl() {
        return getConfiguration().getHostUrl();
    }

    public static String getImei() {
        return getConfiguration().getImei();
    }

    public static String imeiMD5() {
        return getConfiguration().getImeiMd5();
    }

    /**
     * hasAndroidId and getEmail return fixed values; appKey likewise always returns "".
     */
    public static boolean hasAndroidId() {
        return true;
    }

    /**
     * Concatenation with the empty string turns the configured pid into its text form; for
     * example, a pid of 1234 gives "1234".
     */
    public static String pid() {
        return "" + getConfiguration().getPid();
    }

    public static String uuid() {
        return getConfiguration().getUuid();
    }

    public static String getEmail() {
        return "";
    }

    public static void setRadidAndRsid(String radid, String rsid) {
        Q1PlatformSDK.setRadidAndRsid(radid, rsid);
    }

    /**
     * Looks up a string resource by its name at runtime. This needs init(Application, ...) or
     * initWithPropertiesFile to have run first. An unknown name resolves to id 0, and getString
     * then throws Resources.NotFoundException.
     */
    public static String getString(String name) {
        Resources resources = sApplicationContext.getResources();
        int resId = resources.getIdentifier(name, "string", sApplicationContext.getPackageName());
        return sApplicationContext.getString(resId);
    }

    public static void openUrl(String url) {
        // Passes the URL with fixed option values; openH5Url below uses the SDK's separate H5
        // entry point.
        Q1PlatformSDK.openLink(url, true, 1);
    }

    public static void openH5Url(String url) {
        Q1PlatformSDK.openH5Url(url);
    }

    public static String extParams() {
        return Q1PlatformSDK.getExtParams();
    }

    public static void requestSdcardPermissionIfNeed(PermissionCallback callback) {
        Q1PlatformSDK.requestSdcardPermissionIfNeed(callback);
    }

    public static void requestReadPhoneStatePermissionIfNeed(PermissionCallback callback) {
        Q1PlatformSDK.requestReadPhoneStatePermissionIfNeed(callback);
    }

    public static boolean isSimulator() {
        return Q1PlatformSDK.isSimulator();
    }

    public static void openPermissionSetting(int requestCode) {
        Q1PlatformSDK.openPermissionSetting(requestCode);
    }

    public static boolean hasPermission(String permission) {
        return Q1PlatformSDK.hasPermission(permission);
    }

    /**
     * Passing true selects environment 4, the same as setRegion(4). Passing false leaves the
     * current environment unchanged.
     */
    public static void setDebug(boolean debug) {
        if (debug) {
            Q1PlatformSDK.setEnvironment(4);
        }
    }

    /**
     * Region codes 0 to 4 are passed to setEnvironment as the same number, and any other code is
     * ignored; for example, setRegion(7) changes nothing.
     */
    public static void setRegion(int region) {
        if (region == 0) {
            Q1PlatformSDK.setEnvironment(0);
        } else if (1 == region) {
            Q1PlatformSDK.setEnvironment(1);
        } else if (2 == region) {
            Q1PlatformSDK.setEnvironment(2);
        } else if (3 == region) {
            Q1PlatformSDK.setEnvironment(3);
        } else if (4 == region) {
            Q1PlatformSDK.setEnvironment(4);
        }
    }

    public static String radid() {
        return getConfiguration().getRadid();
    }

    public static String rsid() {
        return getConfiguration().getRsid();
    }

    public static void requestRecordPermissionIfNeed(PermissionCallback callback) {
        Q1PlatformSDK.requestRecordPermissionIfNeed(callback);
    }

    public static void showUserCenter() {
    }

    /**
     * Must run before login on a channel build, u8Pay or u8PerformFeature. setCallBack passes its
     * callback to the same SDK setter, and a callback registered that way bypasses mCallback's
     * dispatch to CallbackMgr.
     */
    public static void init(Activity sdkActivity) {
        mainActivity = sdkActivity;
        Q1PlatformSDK.setActivity(mainActivity);
        Q1PlatformSDK.setQ1Callback(mCallback);

    }

    /**
     * On a channel build with no activity, this returns before any callback is registered, so none
     * of the three callbacks is ever called. Non-channel builds register only cb and ignore
     * idAuthCallback and u8Callback.
     */
    public static void login(IQ1SdkLoginCallback cb, IQ1IDAuthCallback idAuthCallback, U8Callbck u8Callback) {
        if (Q1PlatformSDK.isChannelSDK()) {
            if (null == mainActivity) {
                Log.d(TAG, "u8 loginError: .mainActivity is null");
                return;
            }
            // All three callbacks are registered before the U8 login starts, so a result that
            // comes back quickly still finds its listeners.
            CallbackMgr.registerLoginCallback(cb);
            CallbackMgr.registerIDAuthCallback(idAuthCallback);
            CallbackMgr.registerU8Callback(u8Callback);

            U8Platform.getInstance().login(mainActivity);
            // Right after the U8 login starts, this makes a fixed feature request on the same
            // activity.
            U8SpecialInterface.getInstance().performFeature(mainActivity, "douyin_ad_id");

        } else {
            // On non-channel builds, the result arrives through mCallback.onLoginCallback, which
            // hands it to loginCallback.
            CallbackMgr.registerLoginCallback(cb);

            Q1PlatformSDK.login();
        }
    }

    /**
     * A result code of 0 dispatches the UserInfo as success; any other code dispatches the code
     * and the SDK message as failure.
     */
    private static void loginCallback(LoginResult result) {
        int errcode = result.getResult();
        if (errcode == 0) {
            UserInfo user = result.getUserInfo();
            String extra = user.getExtra();
            CallbackMgr.dispatchLoginSuc(user);
        } else {
            CallbackMgr.dispatchLoginFailed(errcode, result.getMessage());
        }
    }

    public static boolean getIsAgreePri() {
        return isAgreePri;
    }

    /**
     * Only updates the local flag; unlike mCallback.onAgreePriCallback, it notifies no listener.
     */
    public static void setIsAgreePri(boolean isAgreePri) {
        Log.d(TAG, "setIsAgreePri:" + isAgreePri);
        Q1SDKWrapper.isAgreePri = isAgreePri;
    }

    /**
     * None of the three reportPayment overloads does anything with its arguments.
     */
    public static void reportPayment(int gpsTrack, String itemName, int itemCount, String currencyType, String amount, String sku) {

    }

    public static void reportPayment(int gpsTrack, String itemName, int itemCount, String currencyType, String amount, String sku, String payload) {

    }

    public static void reportPayment(int gpsTrack, String itemName, String currencyType, String amount, String sku, String payload, String transactionId) {

    }

    /**
     * roleCreate and levelUp use the same level-to-serverId and regionId-to-roleId mapping as
     * roleLogin.
     */
    public static void roleCreate(int level, int regionId, String roleName, int roleLevel, String userId) {
        Q1PlatformSDK.trackCreateRole(new EventParams.Builder().userId(userId).roleId(Integer.toString(regionId)).serverId(level)
                .roleName(roleName).roleLevel(roleLevel).build());
    }

    public static void levelUp(int level, int regionId, String roleName, int roleLevel, String userId) {
        Q1PlatformSDK.trackLevelUp(new EventParams.Builder().serverId(level).userId(userId).roleId(Integer.toString(regionId)).roleName(roleName).roleLevel(roleLevel).build());
    }

    public static void register() {
        Q1PlatformSDK.register();
    }

    public static void switchAccount(IQ1SdkLoginCallback cb) {
        // The callback is registered before the switch starts, so the new login result that comes
        // through mCallback reaches it.
        CallbackMgr.registerLoginCallback(cb);
        Q1PlatformSDK.switchAccount();
    }

    /**
     * This and the lifecycle methods that follow each forward to the Q1PlatformSDK method of the
     * same name; the host activity or application must call them from its matching callbacks for
     * the SDK to see those events.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Q1PlatformSDK.onActivityResult(requestCode, resultCode, intent);
    }

    public static void attachBaseContext(Activity activity, Context context) {
        Q1PlatformSDK.attachBaseContext(activity, context);
    }

    public static void onCreate(Bundle savedInstanceState) {
        Q1PlatformSDK.onCreate(savedInstanceState);
    }

    public static void onPause() {
        Q1PlatformSDK.onPause();
    }

    public static void onStop() {
        Q1PlatformSDK.onStop();
    }

    public static void onStart() {
        Q1PlatformSDK.onStart();
    }

    public static void onResume() {
        Q1PlatformSDK.onResume();
    }

    public static void onNewIntent(Intent intent) {
        Q1PlatformSDK.onNewIntent(intent);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        Q1PlatformSDK.onWindowFocusChanged(hasFocus);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Q1PlatformSDK.onConfigurationChanged(newConfig);
    }

    public static void onDetachedFromWindow() {
        Q1PlatformSDK.onDetachedFromWindow();
    }

    public static void onAttachedToWindow() {
        Q1PlatformSDK.onAttachedToWindow();
    }

    public static void onRestart() {
        Q1PlatformSDK.onRestart();
    }

    public static void onBackPressed() {
        Q1PlatformSDK.onBackPressed();
    }

    /**
     * Each configuration getter in this class calls this method, so they all reflect the SDK's
     * state at the moment of the call.
     */
    public static Q1Configuration getConfiguration() {

        return com.q1.sdk.Q1PlatformSDK.getConfiguration();
    }

    public static void onDestroy() {
        Q1PlatformSDK.onDestroy();
    }

    public static void onTerminate(Application application) {
        Q1PlatformSDK.onTerminate(application);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Q1PlatformSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onAppAttachBaseContext(Application application, Context base) {
        Q1PlatformSDK.onAppAttachBaseContext(application, base);
    }

    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        Q1PlatformSDK.onAppConfigurationChanged(application, newConfig);
    }

    public static void onAppCreate(Application application) {
        Q1PlatformSDK.onAppCreate(application);
    }

    public static void pay(int serverId, String userId, String money, String orderItem, String orderNo, String orderSign, String roleId, String currencyType, IQ1SdkPayCallback payCallback) {
        // Registering before Q1PlatformSDK.pay lets mCallback.onPaymentCallback dispatch the
        // result to this listener.
        CallbackMgr.registerPayCallback(payCallback);
        com.q1.sdk.entity.PayParams params = new com.q1.sdk.entity.PayParams();
        params.serverId = serverId;
        params.orderItem = orderItem;
        params.money = money;
        params.roleId = roleId;
        params.userId = userId;
        params.orderNo = orderNo;
        params.orderSign = orderSign;
        params.currencyType = currencyType;
        Q1PlatformSDK.pay(params);
    }

    /**
     * This overload registers no pay callback and, unlike the other one, sets developerPayload.
     */
    public static void pay(int serverId, String userId, String money, String orderItem, String orderNo, String orderSign, String roleId, String currencyType, String developerPayload) {
        com.q1.sdk.entity.PayParams params = new com.q1.sdk.entity.PayParams();
        params.serverId = serverId;
        params.orderItem = orderItem;
        params.money = money;
        params.roleId = roleId;
        params.userId = userId;
        params.orderNo = orderNo;
        params.developerPayload = developerPayload;
        params.orderSign = orderSign;
        params.currencyType = currencyType;
        Q1PlatformSDK.pay(params);
    }

    /**
     * Channel builds log out through U8; all other builds log out through the SDK.
     */
    public static void logout() {
        if (Q1PlatformSDK.isChannelSDK()) {
            U8Platform.getInstance().logout();
        } else {
            Q1PlatformSDK.logout();
        }
    }

    /**
     * Ignores the language argument and always reports false.
     */
    public static boolean changeLanguage(int language) {
        return false;
    }

    /**
     * @return 登出按钮是否展
     **/
    public static boolean isLogoffBtnShow() {
        return Q1PlatformSDK.isLogoffBtnShow();
    }

    /**
     * @description 登出客户端展示注销页
     **/
    public static void showLogoffPage() {
        Q1PlatformSDK.showLogoffPage();
    }

    public static void showPrivacyPolicyView(int policyViewType) {
        Q1PlatformSDK.showPrivacyPolicyView(policyViewType);
    }

    public static boolean shouldShowChannelPrivacyPolicy() {
        return Q1PlatformSDK.shouldShowChannelPrivacyPolicy();
    }

    public static void showChannelPrivacyPolicy(PrivacyPolicyCallback callback) {
        Q1PlatformSDK.showChannelPrivacyPolicy(callback);
    }

    /**
     * Passes the value to Advertiser unchanged.
     */
    public static void reportPurchase(double value) {
        Advertiser.getInstance().purchase(value);
    }

    /**
     * The phone-binding methods below pass their arguments to Q1SdkOpenApi, which reports back
     * through the given callback.
     */
    public static void confirmBindingCaptcha(String phone, String captcha, IQ1Callback callback) {
        Q1SdkOpenApi.confirmBindingCaptcha(phone, captcha, callback);
    }

    public static void queryBindingPhone(IQ1Callback<QueryPhoneModel> callback) {
        Q1SdkOpenApi.queryBindingPhone(callback);
    }

    public static void requestCaptchaForBinding(String phone, IQ1Callback callback) {
        Q1SdkOpenApi.requestCaptchaForBinding(phone, callback);
    }

    /**
     * U8extra信息上传
     */
    public static void u8SubmitExtraData(String gamesData, String extraData) {
        Log.d(U8Tag, "U8SubmitExtraData( " + gamesData + " )");
        Log.d(U8Tag, "U8SubmitExtraData1( " + extraData + " )");
        // Both inputs are logged even on non-channel builds, which then return without submitting
        // anything.
        if (!Q1PlatformSDK.isChannelSDK()) {
            Log.d(U8Tag, "U8SubmitExtraData error is not channel");
            return;
        }
        // parseGameData never returns null, so a partly filled object is still submitted after a
        // parse error.
        UserExtraData gameData = parseGameData(gamesData, extraData);
        U8Platform.getInstance().submitExtraData(gameData);
    }

    /**
     * 将json类型的参数 装换成通道所需要的参数
     *
     * @param data  角色信息
     * @param extra 额外信息
     */
    private static UserExtraData parseGameData(String data, String extra) {
        // Fields are filled in the order written. A missing key or wrong type stops at that point,
        // keeping the fields set before it. For example, data holding only dataType 2 and roleID
        // "r1" sets those two fields and leaves the rest at their defaults.
        UserExtraData extraData = new UserExtraData();
        try {
            JSONObject json = new JSONObject(data);
            extraData.setDataType(json.getInt("dataType"));
            extraData.setRoleID(json.getString("roleID"));
            extraData.setRoleName(json.getString("roleName"));
            extraData.setRoleLevel(json.getString("roleLevel"));
            extraData.setServerID(json.getInt("serverID"));
            extraData.setServerName(json.getString("serverName"));
            extraData.setMoneyNum(json.getInt("moneyNum"));
            extraData.setVip(json.getInt("vip"));


            String roleCreateTime = json.getString("roleCreateTime");
            String roleLevelUpTime = json.getString("roleLevelUpTime");
            // An empty or whitespace-only time leaves that field unset. Non-numeric text stops the
            // filling there, like a missing key.
            if (!TextUtils.isEmpty(roleCreateTime.trim())) {
                extraData.setRoleCreateTime(Long.valueOf(roleCreateTime.trim()));
            }
            if (!TextUtils.isEmpty(roleLevelUpTime.trim())) {
                extraData.setRoleLevelUpTime(Long.valueOf(roleLevelUpTime.trim()));
            }
            // extra must be the text of a JSON object. Each value is stored as its toString form,
            // so {"a":5,"b":{"c":1}} becomes "a" to "5" and "b" to the text {"c":1}. Invalid extra
            // leaves the role fields already set but calls no setExtra.
            JSONObject extraJson = new JSONObject(extra);
            Map<String, Object> extraMap = new HashMap<String, Object>();
            Iterator iterator = extraJson.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next().toString());
                extraMap.put(key, extraJson.get(key).toString());
            }
            extraData.setExtra(extraMap);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        return extraData;
    }


    /**
     * Passes cmd to U8 unchanged; without an activity it only logs.
     */
    public static void u8PerformFeature(String cmd) {
        Log.d(U8Tag, "u8PerformFeature:type" + cmd);
        if (null == mainActivity) {
            Log.d(TAG, "u8 PerformFeature Error: .mainActivity is null");
            return;
        }
        U8SpecialInterface.getInstance().performFeature(mainActivity, cmd);
    }


    /**
     * Non-channel builds and a missing activity both return before the callback is registered, so
     * payCallback is not called in those cases. Pay JSON that cannot be read sends no order to U8.
     */
    public static void u8Pay(String data, IQ1SdkPayCallback payCallback) {
        Log.d(U8Tag, "U8Pay( " + data + " )");
        if (!Q1PlatformSDK.isChannelSDK()) {
            Log.d(U8Tag, "U8Pay error is not channel");
            return;
        }
        if (null == mainActivity) {
            Log.d(TAG, "u8 payError: .mainActivity is null");
            return;
        }

        // Registration happens before parsing, so the callback stays registered even when bad pay
        // data means no order is sent.
        CallbackMgr.registerPayCallback(payCallback);

        PayParams payParams = parsePayParams(data);
        if (null == payParams) {
            Log.d(U8Tag, "u8 payError: pay data is incomplete");
            return;
        }
        U8Platform.getInstance().pay(mainActivity, payParams);
    }

    /**
     * 将json类型的参数 装换成通道所需要的参数
     *
     * @param data 支付参数json
     */
    private static PayParams parsePayParams(String data) {
        // A missing or mistyped field gives null, so an incomplete order never goes to U8.
        PayParams payParams = new PayParams();
        try {
            JSONObject json = new JSONObject(data);
            payParams.setProductId(json.getString("productId"));
            payParams.setProductName(json.getString("productName"));
            payParams.setProductDesc(json.getString("productDesc"));
            // price, buyNum, coinNum and roleLevel must be numbers in the JSON; the other fields
            // are read as strings.
            payParams.setPrice(json.getInt("price"));
            payParams.setBuyNum(json.getInt("buyNum"));
            payParams.setCoinNum(json.getInt("coinNum"));
            payParams.setServerId(json.getString("serverId"));
            payParams.setServerName(json.getString("serverName"));
            payParams.setRoleId(json.getString("roleId"));
            payParams.setRoleName(json.getString("roleName"));
            payParams.setRoleLevel(json.getInt("roleLevel"));
            payParams.setVip(json.getString("vip"));
            payParams.setExtension(json.getString("extension"));
            // payNotifyUrl is a required key. An empty value leaves the URL unset, while a missing
            // key makes the whole method return null.
            String payNotifyUrl = json.getString("payNotifyUrl");
            if (!payNotifyUrl.equals("")){
                payParams.setPayNotifyUrl(payNotifyUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return payParams;
    }


    /**
     * Non-channel builds always get "", never null; channel builds get the SDK value as it is.
     */
    public static String u8OpenExtraInfo(){
        if (Q1PlatformSDK.isChannelSDK()) {
            String douYinOpenExtraInfo = Q1PlatformSDK.getDouYinOpenExtraInfo();
            Log.d(U8Tag, "u8OpenExtraInfo douYinOpenExtraInfo："+douYinOpenExtraInfo);
            return douYinOpenExtraInfo;
        } else {
            return "";
        }
    }

    public static void u8Exit(){
        Log.d(U8Tag, "U8Exit");

        // Unlike the other U8 methods, this one makes no channel check, and when the game exits
        // the listener forwards to CallbackMgr.u8ExitGame.
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                CallbackMgr.u8ExitGame();
            }
        });
    }

    //设置登陆回调
    public static void setCallBack(Q1Callback callback) {

        // The callback goes straight to the SDK, so results no longer pass through mCallback's
        // dispatch to CallbackMgr unless callback does that itself.
        Q1PlatformSDK.setQ1Callback(callback);
    }

    /**
     * Any nonzero code counts as true; for example, 0 gives false, and 1 or 2 give true.
     */
    public static boolean isIdAuth() {
        return Q1PlatformSDK.getIdAuth() != 0;
    }

    public static int getIdAuth() {
        return Q1PlatformSDK.getIdAuth();
    }

    //实名认证
    public static void idAuth(boolean idAuth) {
        // The idAuth argument is ignored; every call starts the SDK's authentication.
        Q1PlatformSDK.authentication();

    }


    /**
     * @description 上报登录信息
     **/
    public static void loginInfo(int level, int regionId, String roleName, int roleLevel, String userId, String extraInfo) {
        // Reports the same role-login event as roleLogin, with the same mapping from level and
        // regionId.
        EventParams params = new EventParams.Builder().userId(userId).roleId(Integer.toString(regionId)).serverId(level)
                .roleName(roleName).roleLevel(roleLevel).build();

        Q1PlatformSDK.trackRoleLogin(params);
    }

    /**
     * Returns the live object, not a copy. Because trackPayBegin replaces it, a reference obtained
     * earlier keeps the previous order.
     */
    public static JSONObject getPayJson() {
        return payJson;
    }

    public static void trackPayBegin(int serverId, String userId, String amount, String roleId, String roleName, int roleLevel,
                                     String orderNo, String orderItemId, String orderSign, String currencyType, String developerPayload) throws JSONException {
        // A new object on every call keeps fields from an earlier order from carrying over. putOpt
        // skips null values, so a null userId leaves that key absent.
        payJson = new JSONObject();
        payJson.putOpt("serverId", serverId);
        payJson.putOpt("userId", userId);
        payJson.putOpt("money", amount);//可支付的货币金额
        payJson.putOpt("roleId", roleId);
        payJson.putOpt("roleName", roleName);
        payJson.putOpt("roleLevel", roleLevel);
        payJson.putOpt("orderNo", orderNo);
        payJson.putOpt("orderItem", orderItemId);
        payJson.putOpt("orderSign", orderSign);
        payJson.putOpt("currencyType", currencyType);
        // developerPayload is stored under the channelUserID key.
        payJson.putOpt("channelUserID", developerPayload);

        // For example, orderNo "A1", orderItemId "gem", orderSign "s", currencyType "CNY", amount
        // "6" and serverId 3 give
        // "orderNo=A1;orderItem=gem;orderSign=s;currencyType=CNY;serverId=3;money=6;".
        String extra = wrapperPayExtra(orderNo, orderItemId, orderSign, currencyType, amount, serverId);

        EventParams params = new EventParams.Builder().serverId(serverId).userId(userId).amount(amount).roleId(roleId).roleName(roleName).roleLevel(roleLevel)
                .orderNo(orderNo).payCurrencyType(currencyType).extra(extra).build();

        Q1PlatformSDK.trackPayBegin(params);
    }

    public static void trackPayEnd(int serverId, String userId, String amount, String roleId, String roleName, int roleLevel, String orderNo, String orderItemId, String orderSign, String currencyType) {

        String extra = wrapperPayExtra(orderNo, orderItemId, orderSign, currencyType, amount, serverId);

        EventParams params = new EventParams.Builder().serverId(serverId).userId(userId).amount(amount).roleId(roleId).roleName(roleName).roleLevel(roleLevel)
                .orderNo(orderNo).payCurrencyType(currencyType).extra(extra).build();

        Q1PlatformSDK.trackPayEnd(params);
    }

    public static void trackPayError(int serverId, String userId, String amount, String roleId, String roleName, int roleLevel, String orderNo, String orderItemId, String orderSign, String currencyType, String msg) {
        // Only the error event carries msg; the begin, end and cancel events use the shorter
        // overload, which passes "".
        String extra = wrapperPayExtra(orderNo, orderItemId, orderSign, currencyType, amount, serverId, msg);

        EventParams params = new EventParams.Builder().serverId(serverId).userId(userId).amount(amount).roleId(roleId).roleName(roleName).roleLevel(roleLevel)
                .orderNo(orderNo).payCurrencyType(currencyType).extra(extra).build();

        Q1PlatformSDK.trackPayError(params);
    }

    public static void trackPayCancel(int serverId, String userId, String amount, String roleId, String roleName, int roleLevel, String orderNo, String orderItemId, String orderSign, String currencyType) {
        String extra = wrapperPayExtra(orderNo, orderItemId, orderSign, currencyType, amount, serverId);

        EventParams params = new EventParams.Builder().serverId(serverId).userId(userId).amount(amount).roleId(roleId).roleName(roleName).roleLevel(roleLevel)
                .orderNo(orderNo).payCurrencyType(currencyType).extra(extra).build();

        Q1PlatformSDK.trackPayCancel(params);
    }

    public static void trackSdkLogin(String userId) {
        EventParams params = new EventParams.Builder().userId(userId).build();

        Q1PlatformSDK.trackSdkLogin(params);
    }

    public static void trackSdkLoginError(String data) {
        // The data is prefixed with "msg=", so a null data becomes the text "msg=null".
        String msg = "msg=" + data;

        EventParams params = new EventParams.Builder().extra(msg).build();

        Q1PlatformSDK.trackSdkLoginError(params);
    }

    public static void trackUserLogin(String userId) {
        EventParams params = new EventParams.Builder().userId(userId).build();

        Q1PlatformSDK.trackUserLogin(params);
    }

    public static void trackUserLoginError(String userId, String data) {
        String msg = "msg=" + data;

        EventParams params = new EventParams.Builder().userId(userId).extra(msg).build();

        Q1PlatformSDK.trackUserLoginError(params);
    }

    public static void trackSelectServer(int serverId, String userId) {

        EventParams params = new EventParams.Builder().userId(userId).serverId(serverId).build();

        Q1PlatformSDK.trackSelectServer(params);
    }

    public static void trackRoleLoginError(int serverId, String userId, String roleId, String roleName, int roleLevel, String data) {
        String msg = "msg=" + data;

        EventParams params = new EventParams.Builder().serverId(serverId).userId(userId).roleId(roleId)
                .roleName(roleName).roleLevel(roleLevel).extra(msg).build();

        Q1PlatformSDK.trackRoleLoginError(params);
    }

    /**
     * The no-argument update events send an empty string, while the variants that take data send
     * "msg=" followed by the data.
     */
    public static void trackUpdateBegin() {
        String msg = "";
        Q1PlatformSDK.trackUpdateBegin(msg);
    }

    public static void trackUpdateBegin(String data) {
        String msg = "msg=" + data;
        Q1PlatformSDK.trackUpdateBegin(msg);
    }

    public static void trackUpdateEnd() {
        String msg = "";
        Q1PlatformSDK.trackUpdateEnd(msg);
    }

    public static void trackUpdateError(String data) {
        String msg = "msg=" + data;
        Q1PlatformSDK.trackUpdateError(msg);
    }

    /**
     * A call with a single String uses the non-varargs hasPermission, because Java picks an exact
     * match before considering varargs.
     */
    public static boolean hasPermission(String... permissions) {
        return Q1PlatformSDK.hasPermission(permissions);
    }

    /**
     * Replaces the single direct listener. setUnityAgreePriCallback instead adds to CallbackMgr,
     * and mCallback notifies both kinds.
     */
    public static void setAgreePriCallback(IQ1SdkAgreePriCallback callback) {
        onAgreePriCallback = callback;
    }

    public static void setUnityAgreePriCallback(IQ1SdkAgreePriCallback callback) {
        CallbackMgr.registerAgreePriCallback(callback);
    }

    private static String wrapperPayExtra(String orderNo, String orderItemId, String orderSign, String currencyType, String money, int serverId) {
        return wrapperPayExtra(orderNo, orderItemId, orderSign, currencyType, money, serverId, "");
    }

    /**
     * Null arguments appear as the text "null". A msg of "timeout" appends ";msg=timeout" after
     * the trailing semicolon, giving "money=6;;msg=timeout" at the end. An empty or null msg adds
     * nothing.
     */
    private static String wrapperPayExtra(String orderNo, String orderItemId, String orderSign, String currencyType, String money, int serverId, String msg) {
        StringBuilder msgTrack = new StringBuilder();
        msgTrack.append("orderNo=" + orderNo + ";");
        msgTrack.append("orderItem=" + orderItemId + ";");
        msgTrack.append("orderSign=" + orderSign + ";");
        msgTrack.append("currencyType=" + currencyType + ";");
        msgTrack.append("serverId=" + serverId + ";");
        msgTrack.append("money=" + money + ";");

        if (!TextUtils.isEmpty(msg)) {
            msgTrack.append(";msg=" + msg);
        }
        return msgTrack.toString();
    }

}
