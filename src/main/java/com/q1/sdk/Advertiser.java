/*
 * Bridges the game's account, role and purchase events to the DouYin ad manager and forwards six
 * activity lifecycle callbacks to it. Each event builds a fresh AdParams from the current user and
 * role data, so values are read at the moment the event fires. purchase is public, and it also
 * sends an analytics report. The role and level events are package-private, so they can only be
 * called from within com.q1.sdk.
 */
package com.q1.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.platform.ad.BaseAdManager;
import com.q1.sdk.common.platform.ad.DouYinAdManager;
import com.q1.sdk.common.report.constants.SDKActionList;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.entity.AdParams;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.base.IActivityCallback;
import com.q1.sdk.plugin.data.UserData;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the ad attribution SDK (DouYin): its init and activity lifecycle, and the account, role
 * and purchase events; a purchase is also sent on the report chain.
 */
public class Advertiser {
    /**
     * Eager singleton: the class and its one ad manager exist once per process and are created
     * when the class loads.
     */
    private static final Advertiser INSTANCE = new Advertiser();
    /**
     * Every call in this class goes to this DouYin manager through the BaseAdManager type, so
     * another ad SDK could be swapped in here alone.
     */
    private final BaseAdManager adManager = new DouYinAdManager();

    public static Advertiser getInstance() {
        return INSTANCE;
    }

    /**
     * The manager is initialised with the application first, and only then is the lifecycle
     * callback registered that forwards activity events to it.
     */
    public void init(Application application) {
        adManager.init(application);
        PluginManager.sharedInstance().registerActivityCallback(new IActivityCallback() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                adManager.onCreate();
            }

            @Override
            public void onStart() {
                adManager.onStart();
            }

            @Override
            public void onResume() {
                adManager.onResume();
            }

            @Override
            public void onPause() {
                adManager.onPause();
            }

            @Override
            public void onStop() {
                adManager.onStop();
            }

            @Override
            public void onDestroy() {
                adManager.onDestroy();
            }

            // The ad manager takes no part in the remaining activity callbacks, so they are left
            // empty.
            @Override
            public void attachBaseContext(Activity activity, Context newBase) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onBackPressed() {
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
            }
        });
    }

    /**
     * The amount goes both to the ad SDK as payNum and to the analytics report chain as "value".
     * For example, purchase(6.0) sends payNum 6.0 and the map {value=6.0} under PURCHASE.
     */
    public void purchase(double value) {
        AdParams params = params();
        params.payNum = value;
        adManager.purchase(params);
        Map<String, Object> ext = new HashMap<>();
        ext.put("value", value);
        ReportDataHelper.analytics(SDKActionList.PURCHASE, ext);
    }

    /**
     * The role ID and level come from GameDataManager, so they must already be set when this runs.
     */
    void createRole() {
        adManager.createRole(params());
    }

    /**
     * The ad SDK takes account events only with a role, so the account's register (a new
     * account's first login) and login go out with the game's role login.
     */
    void roleLogin() {
        AdParams params = params();
        // The user is read only while the SDK login is active. Otherwise it stays null and no
        // register event is sent.
        UserInfo user = UserData.getInstance().isSdkLogin() ? UserData.getInstance().getUserInfo() : null;
        // A new user sends register, then login, then roleLogin. A returning user sends only
        // login, then roleLogin.
        if (user != null && user.isNewUser()) {
            adManager.register(params);
        }
        adManager.login(params);
        adManager.roleLogin(params);
    }

    void levelUp() {
        adManager.levelUp(params());
    }

    /**
     * The user ID falls back to getUserIdOrEmpty's value when nobody is logged in, so params are
     * always built. The role ID and level are whatever GameDataManager holds at this moment.
     */
    private static AdParams params() {
        AdParams params = new AdParams();
        params.userId = UserData.getInstance().getUserIdOrEmpty();
        params.roleId = GameDataManager.getInstance().getRoleId();
        params.level = GameDataManager.getInstance().getRoleLevel();
        return params;
    }
}
