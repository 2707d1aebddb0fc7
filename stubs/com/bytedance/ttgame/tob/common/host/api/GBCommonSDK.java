/*
 * Stand-in for the ByteDance (Douyin) game SDK host, which cannot run here. It checks the call
 * order the real host needs (onCreate, then init with an activity and a package channel) and its
 * data-link service accepts events only after a successful init; accepted events are written to
 * the log under the tag "GBCommonSDK" in place of being sent to ByteDance. The cloud-game flag
 * comes from the system property "ttgame.cloud".
 */
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig;
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService;

public class GBCommonSDK {
    private static final String TAG = "GBCommonSDK";
    private static Application sApp;
    private static Activity sActivity;
    private static boolean sInited;

    private static final IDataLinkService DATA_LINK = new IDataLinkService() {
        private boolean send(String event, boolean valid) {
            boolean ok = sInited && valid;
            Log.i(TAG, (ok ? "sent " : "rejected ") + event);
            return ok;
        }

        @Override
        public boolean onGameActive() {
            return send("active package=" + (sApp == null ? null : sApp.getPackageName()) + " activity=" + sActivity, true);
        }

        @Override
        public boolean onAccountRegister(String userId) {
            return send("register userId=" + userId, !TextUtils.isEmpty(userId));
        }

        @Override
        public boolean onAccountLogin(String userId, long lastLoginTime) {
            return send("login userId=" + userId + " last=" + lastLoginTime, !TextUtils.isEmpty(userId));
        }

        @Override
        public boolean onRoleRegister(String userId, String roleId) {
            return send("roleRegister userId=" + userId + " roleId=" + roleId, !TextUtils.isEmpty(roleId));
        }

        @Override
        public boolean onRoleLogin(String userId, String roleId, int lastLoginTime) {
            return send("roleLogin userId=" + userId + " roleId=" + roleId + " last=" + lastLoginTime, !TextUtils.isEmpty(roleId));
        }

        @Override
        public boolean onPay(String userId, String roleId, String orderId, long amount, String productId, String productName, String productDesc) {
            return send("pay userId=" + userId + " roleId=" + roleId + " orderId=" + orderId + " amount=" + amount
                    + " productId=" + productId + " productName=" + productName + " productDesc=" + productDesc, amount >= 0);
        }
    };

    public static void onCreate(Application application) {
        sApp = application;
    }

    public static boolean isRunningCloud() {
        return Boolean.parseBoolean(System.getProperty("ttgame.cloud"));
    }

    public static void init(Activity activity, InitCallback callback, InitConfig config) {
        if (sApp == null) {
            callback.onFailed(-1, "GBCommonSDK.onCreate was not called");
        } else if (activity == null) {
            callback.onFailed(-2, "activity is null");
        } else if (config == null || TextUtils.isEmpty(config.getPackageChannel())) {
            callback.onFailed(-3, "package channel missing");
        } else {
            sActivity = activity;
            sInited = true;
            callback.onSuccess();
        }
    }

    public static void setGameActivity(Activity activity) {
        if (activity != null) {
            sActivity = activity;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return service == IDataLinkService.class ? (T) DATA_LINK : null;
    }
}
