// Stand-in for the U8 channel SDK (outside host, not rebuilt here).
package com.u8.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.log.Log;
import com.u8.sdk.verify.UToken;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Channel account and billing. Answers go to the listener given to init. Billing answers "unpaid"
 * (code 11) unless a test marked the product paid with markPaid.
 */
public class U8Platform {
    private static final String TAG = "U8Platform";
    private static final U8Platform sInstance = new U8Platform();
    private final Set<String> paidProducts = new HashSet<>();

    public static U8Platform getInstance() {
        return sInstance;
    }

    public void init(Activity activity, final U8InitListener listener) {
        U8SDK.getInstance().init(activity, listener);
        U8SDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                listener.onInitResult(1, "init success");
            }
        });
    }

    /**
     * Logs in the device's channel account (created on first login and kept in preferences) with
     * a fresh session token; fails (code 5) when the activity is gone.
     */
    public void login(final Activity activity) {
        final U8InitListener listener = U8SDK.getInstance().getListener();
        if (listener == null) {
            Log.d(TAG, "login before init");
            return;
        }
        U8SDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    listener.onLoginResult(5, null);
                    return;
                }
                SharedPreferences sp = activity.getSharedPreferences("u8_stand_in", Context.MODE_PRIVATE);
                String sdkUserID = sp.getString("sdkUserID", null);
                if (sdkUserID == null) {
                    sdkUserID = UUID.randomUUID().toString();
                    sp.edit().putString("sdkUserID", sdkUserID).apply();
                }
                int userID = (sdkUserID.hashCode() & 0x7fffffff) % 100000000;
                listener.onLoginResult(4, new UToken(userID, sdkUserID, "u8_" + userID, "channel_" + sdkUserID.substring(0, 8),
                        UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis() / 1000), activity.getPackageName()));
            }
        });
    }

    public void logout() {
        final U8InitListener listener = U8SDK.getInstance().getListener();
        if (listener != null) {
            U8SDK.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLogout();
                }
            });
        }
    }

    public void pay(Activity activity, final PayParams params) {
        final U8InitListener listener = U8SDK.getInstance().getListener();
        Log.d(TAG, "pay " + params);
        if (listener == null) {
            return;
        }
        final boolean paid = paidProducts.remove(params.getProductId());
        U8SDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.onPayResult(10, params.getProductId());
                } else {
                    listener.onPayResult(11, "unpaid: " + params.getProductId());
                }
            }
        });
    }

    /** Test hook: the next pay of this product succeeds. */
    public void markPaid(String productId) {
        paidProducts.add(productId);
    }

    public void submitExtraData(UserExtraData data) {
        Log.d(TAG, "submitExtraData " + data);
    }

    public void exitSDK(final U8ExitListener exitListener) {
        U8SDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                exitListener.onGameExit();
            }
        });
    }
}
