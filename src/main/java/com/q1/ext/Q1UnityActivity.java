/*
 * Hosts the Unity player and hands each lifecycle, permission, activity-result and intent event to
 * Q1SDKWrapper, and most of them also to the U8SDK singleton, while offering helper methods for
 * the game to call. onCreate initializes the wrapper first, then ExtUtils, then the U8 platform,
 * whose results reach U8Listener.u8InitListener, and keeps the screen on. Deep-link URIs are
 * packed into a pipe-separated string and either queued in deepLinkMsg or passed straight to the
 * registered DeepLinkCallback. A static DNS string, the last configured screen size and a lazily
 * opened SharedPreferences store are shared between calls; a stored flag can append a GPU-skinning
 * switch to Unity's command line.
 */
package com.q1.ext;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.q1.support.Q1SDKWrapper;
import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8Platform;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class Q1UnityActivity extends UnityPlayerActivity {
    /**
     * Static, so a value set through setDNS is seen by every instance; IsNA and IsSEA only compare
     * it against fixed string lists, and the initial value is one of the IsSEA entries.
     */
    static String defaultDNS = "1.1.1.7";
    Class MessageForwardingService = null;
    Boolean Q1Debug = false;
    PowerManager.WakeLock wakeLock = null;
    /**
     * Deep-link messages that arrived while no DeepLinkCallback was registered, kept in arrival
     * order until RegisterDeepLink replays and clears them.
     */
    ArrayList<String> deepLinkMsg = new ArrayList<String>();
    DeepLinkCallback deepLinkCallback;
    CommonCallback commonCallback;
    /**
     * Pixel sizes written by onConfigurationChanged; they stay 0 until the first configuration
     * change, and the screen getters then fall back to the display rectangle.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    /**
     * Opened on the first get or set of a preference and reused afterwards.
     */
    SharedPreferences sp = null;
    /**
     * Cached UnityCommandLineArguments value, filled by setUnityCommandLineArguments or on first
     * use in updateUnityCommandLineArguments.
     */
    String prefValue = null;
    /**
     * 获取Activity
     *
     * @return currentActivity
     */
    public static Activity getUnityActivity_() {
        // Reads UnityPlayer's static field rather than this, which lets the static helpers below
        // work without an instance; the result can be null.
        return UnityPlayer.currentActivity;
    }

    public static void gotoAppSetting(String packageName) {
        Intent intent = new Intent();
        // From API 24 the public application-details action with a package: URI is used; older
        // releases address the settings app's InstalledAppDetails component directly and pass the
        // package name as an extra.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getUnityActivity_().startActivity(intent);
    }

    private void initThiredSdk() {

        // Only checks whether the class can be loaded; a ClassNotFoundException is logged and
        // otherwise ignored.
        try {
            Class.forName("com.huawei.hms.analytics.HiAnalytics");//这里是华为的统计分析类
        } catch (Exception e) {
            Log.d("Unity   ", "do not include hw!");
        }
    }

    public static void installApk(String filePath) {
        Activity activity = getUnityActivity_();
        // With no current Unity activity there is no context to start the installer from, so
        // nothing happens.
        if (activity == null) {
            Log.d("Unity ", "installApk: thisActivity is null");
            return;
        }

        Log.i("Unity ", activity.getPackageName() + " begin install " + filePath);
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //对intent 加上启动方式
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.w("ContentValues", "版本大于 N ，开始使用 fileProvider 进行安装");
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                activity.grantUriPermission(activity.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                Log.w("ContentValues", "正常进行安装");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.i("ContentValues", e + "");
            Intent goto_market = new Intent(Intent.ACTION_VIEW);
            goto_market.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            if (goto_market.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(goto_market);
            } else {
                goto_market.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                if (goto_market.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(goto_market);
                }
            }
        }
    }

    public static void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        final Window window = activity.getWindow();
        if (isOpenLight) {
            // FLAG_KEEP_SCREEN_ON keeps the screen on only while this window is visible, without a
            // wake lock.
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void setDNS(String dns) {
        // No validation: any string outside both lists makes IsNA and IsSEA return false.
        defaultDNS = dns;
    }

    public static void setIsAgreePri(boolean isAgree) {
        Q1SDKWrapper.setIsAgreePri(isAgree);
    }

    public boolean IsNA() {
        // Calling equals on the literal means a null defaultDNS gives false instead of throwing.
        if ("1.1.1.1".equals(defaultDNS) || "1.1.1.5".equals(defaultDNS)) {
            return true;
        }
        return false;
    }

    public boolean IsSEA() {
        // Linear scan of seven fixed values; the first match returns true.
        String[] seas = {"1.1.1.2", "1.1.1.3", "1.1.1.4", "1.1.1.6", "1.1.1.7", "1.1.1.8", "1.1.1.9"};
        for (int i = 0; i < seas.length; i++) {
            if (seas[i].equals(defaultDNS)) {
                return true;
            }
        }
        return false;
    }

    public void QuitGame() {
        // finish only requests the teardown, and the process is killed immediately after, so
        // lifecycle callbacks such as onDestroy and their SDK forwarding may not run; System.exit
        // is reached only if killProcess returns.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void RegisterCommonCallback(CommonCallback callback) {
        this.commonCallback = callback;
    }

    public void RegisterDeepLink(DeepLinkCallback callback) {
        // The callback is stored even when null, which sends later links back into the queue; a
        // non-null callback first receives every queued message in order, then the queue is
        // cleared so none is delivered twice.
        deepLinkCallback = callback;
        if (callback == null) {
            return;
        }
        int deepLinkMsgCount = deepLinkMsg.size();
        for (int i = 0; i < deepLinkMsgCount; i++) {
            deepLinkCallback.OnUserActivity(deepLinkMsg.get(i));
        }
        deepLinkMsg.clear();
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Q1SDKWrapper.attachBaseContext(this, newBase);
    }

    public boolean checkDevicePermission(String permission) {
        boolean has = false;
        // Covers both the calling process and this app; only PERMISSION_GRANTED counts as having
        // the permission.
        int permissionCheck = this.checkCallingOrSelfPermission(permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            has = true;
        }
        Log.d("Unity   ", "checkDevicePermission:" + permission + " is " + has);
        return has;
    }

    public void dealAppLink() {
        // getIntent returns the intent that started the activity; a later intent received in
        // onNewIntent is not stored with setIntent, so it does not show up here.
        Uri uri = this.getIntent().getData();
        Log.d("Unity    ", "deal app link");
        this.dealAppLinkUri(uri);
    }

    public void dealAppLinkUri(Uri uri) {
        if (uri == null) {
            Log.d("Unity    ", "deep link uri is null");
            return;
        }
        String msg = uri.toString();
        if (msg.length() == 0) {
            Log.d("Unity    ", "deep link is empty");
            return;
        }
        String host = uri.getHost();
        String query = uri.getQuery();
        String fragment = uri.getFragment();
        msg += "|" + host + "|" + query + "|" + fragment;
        Log.d("Unity    ", "deep link:" + msg);
        if (deepLinkCallback == null) {
            deepLinkMsg.add(msg);
        } else {
            deepLinkCallback.OnUserActivity(msg);
        }
    }

    public int dpToPx(Context context, float dp) {
        // Uses the context's display density and truncates toward zero: at density 2.75, 10 dp
        // gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public String getCountryZipCode() {
        String CountryZipCode = "";
        Locale locl = Locale.getDefault();
        // The default locale's country or region code, such as "US" for en_US, or an empty string
        // when the locale has none.
        CountryZipCode = locl.getCountry();
        return CountryZipCode;
    }

    public int getDisplayHeight() {
        // Measured size of the decor view, which stays 0 until the first layout pass has measured
        // it.
        return this.getWindow().getDecorView().getMeasuredHeight();
    }

    public int getDisplayWidth() {
        return this.getWindow().getDecorView().getMeasuredWidth();
    }

    public String getLocalLanguage() {
        String language = "";
        Locale locl = Locale.getDefault();
        language = locl.getLanguage();
        return language;
    }

    public String getPackageName() {
        // Overrides Context.getPackageName, so calls made on this activity, including the one in
        // getPid, use the Application's name; before an Application is attached a fixed
        // placeholder string is returned instead.
        Application app = getApplication();
        if (app == null) {
            Log.d("Unity ", "getPackageName: getApplication is null");
            return "com.xx.xx";
        }
        Log.d("unity ", "getPackageName: " + app.getPackageName());
        return app.getPackageName();
    }

    public int getPid() {
        Log.d("Unity ", "getPid: ================");
        int pid = 0;

        try {
            // Reads the integer meta-data entry Q1_Pid from this package's manifest; the result is
            // 0 when there is no meta-data, no such key, a non-integer value, or the package
            // lookup fails.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                pid = bundle.getInt("Q1_Pid");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pid;
    }

    public String getPreferencesAndroid(String key) {

        if (sp == null) {
            // Same private file as setPreferencesAndroid; a missing key reads as an empty string.
            sp = getSharedPreferences("localContextSp", Context.MODE_PRIVATE);
        }
        String result = sp.getString(key, "");
        Log.i("getPreferencesAndroid", key + ":" + result);
        return result;

    }

    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        // size recorded on the last configuration change, if any
        int screenHeight = this.screenHeight;
        // A value of 0 or below means no configuration change has been recorded, so the default
        // display's rectangle is measured instead.
        if (screenHeight <= 0) {
            Rect outRect = new Rect();
            defaultDisplay.getRectSize(outRect);
            screenHeight = outRect.height();
        }

        return screenHeight;
    }

    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        // size recorded on the last configuration change, if any
        int screenWidth = this.screenWidth;
        // Same fallback as getScreenHeight, using the rectangle's width.
        if (screenWidth <= 0) {
            Rect outRect = new Rect();
            defaultDisplay.getRectSize(outRect);
            screenWidth = outRect.width();
        }
        return screenWidth;
    }

    public int getStatusbarHeight() {
        int statusBarHeight = 0;
        // Looks up the framework's status_bar_height dimension by name; 0 is returned when the
        // resource is not found.
        int resourceId = getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplication().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public String getTimezoneStr() {
        TimeZone timeZone = TimeZone.getDefault();
        // Short standard-time name of the default zone in the default locale, such as "PST";
        // daylight time is never shown because the first argument is false.
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    public String getUnityCommandLineArguments() {
        return getPreferencesAndroid("UnityCommandLineArguments");
    }

    public void initU8SDK() {
        // Initialization is asynchronous; its outcome arrives in
        // U8Listener.u8InitListener.onInitResult.
        U8Platform.getInstance().init(this, U8Listener.u8InitListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Unity   ", "onActivityResult!");
        super.onActivityResult(requestCode, resultCode, data);
        Q1SDKWrapper.onActivityResult(requestCode, resultCode, data);
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        super.onBackPressed();
        Q1SDKWrapper.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // The configuration reports dp, so each size is converted to pixels with the Unity
        // activity's density, for example 800 dp at density 2.0 giving 1600; the sizes are stored
        // before the common callback runs so it sees the new values through getScreenWidth and
        // getScreenHeight.
        super.onConfigurationChanged(newConfig);
        Q1SDKWrapper.onConfigurationChanged(newConfig);
        Activity unityActivity = getUnityActivity_();
        screenWidth = dpToPx(unityActivity, (float) newConfig.screenWidthDp);
        screenHeight = dpToPx(unityActivity, (float) newConfig.screenHeightDp);
        if (commonCallback != null) {
            commonCallback.OnConfigurationChanged();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wrapper is initialized right after super, and ExtUtils.init runs before initU8SDK
        // because the U8 init-success handler reads a setting through ExtUtils;
        // Q1SDKWrapper.onCreate gets the saved state last.
        Q1SDKWrapper.init(this);
        Log.d("Unity   ", "activity onCreate called!");
        ExtUtils.init(this);
        initU8SDK();
        keepScreenLongLight(this, true);
        Q1SDKWrapper.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onDestroy();
        Q1SDKWrapper.onDestroy();
        U8SDK.getInstance().onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both SDKs receive the new intent, but it is not passed to setIntent, so getIntent and
        // dealAppLink still see the launch intent.
        U8SDK.getInstance().onNewIntent(intent);
        Q1SDKWrapper.onNewIntent(intent);
        Log.d("Unity   ", "onNewIntent!");
        // When a forwarding service class has been set, the new intent's extras and data are
        // re-sent through startService with a RECEIVE action.
        if (MessageForwardingService != null) {
            Intent i = new Intent(this, MessageForwardingService.getClass());
            i.setAction("com.google.android.c2dm.intent.RECEIVE");
            i.putExtras(intent);
            i.setData(intent.getData());
            startService(i);
        }
    }

    public void onPause() {
        super.onPause();
        Q1SDKWrapper.onPause();
        U8SDK.getInstance().onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Q1SDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        // Unlike the other callbacks, both SDKs are notified before super runs.
        U8SDK.getInstance().onRestart();
        Q1SDKWrapper.onRestart();
        super.onRestart();
    }

    public void onResume() {
        super.onResume();
        Q1SDKWrapper.onResume();
        U8SDK.getInstance().onResume();
    }

    public void onStart() {
        super.onStart();
        Q1SDKWrapper.onStart();
        U8SDK.getInstance().onStart();
    }

    protected void onStop() {
        super.onStop();
        Q1SDKWrapper.onStop();
        U8SDK.getInstance().onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Q1SDKWrapper.onWindowFocusChanged(hasFocus);
    }

    public void reboot() {
        // Schedules the launcher intent with AlarmManager one millisecond ahead through a one-shot
        // immutable PendingIntent, then only finishes this activity; unlike QuitGame the process
        // is not killed.
        int mPendingIntentId = 0;
        Application app = getApplication();

        if (app == null) {
            Log.d("Unity ", "reboot: getApplication is null");
            return;
        }
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, mPendingIntent);

        finish();
    }

    public void setPreferencesAndroid(String key, String value) {
        if (sp == null) {
            sp = getSharedPreferences("localContextSp", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but a following getPreferencesAndroid on the same
        // store already sees the new value from memory.
        editor.apply();
        Log.i("setPreferencesAndroid", key + ":" + value);
    }

    public void setUnityCommandLineArguments(String value) {
        setPreferencesAndroid("UnityCommandLineArguments", value);
        // The cache is updated too, so updateUnityCommandLineArguments uses the new value without
        // rereading preferences.
        prefValue = value;
    }

    public void toastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        // The stored value is read once; a missing key yields "" rather than null.
        if (prefValue == null) {
            prefValue = getPreferencesAndroid("UnityCommandLineArguments");
        }

        // Only the exact string "1" appends the switch, so "-force-gles" becomes "-force-gles
        // -disable-gpu-skinning"; empty or any other value leaves the line unchanged.
        if (prefValue.equals("1")) {
            return cmdLine + " -disable-gpu-skinning";
        }

        return cmdLine;
    }
}
