/*
 * Checks connectivity through ConnectivityManager's active network. In getNetworkStatus, a missing
 * connection becomes a toast to the player plus an error report built from the caller's module and
 * origin codes.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;

public class NetWorkUtils {
    public static boolean isNetworkConnected() {
        Context context = Q1ContextWrapper.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a network is connected; otherwise tells the player (and reports) for module/from.
     */
    public static boolean getNetworkStatus(ToastCode.CodeModule module, ToastCode.CodeFrom from) {
        if (isNetworkConnected()) {
            return true;
        }
        // The toast goes to the activity held by ContextRepository, with error code 1 and a
        // network-unavailable message; showTipsAndReport also tracks it as "sdkToast".
        Q1ToastUtils.showTipsAndReport(CacheFactory.obtainRepository(ContextRepository.class).getActivity(),
                new ToastCode(module, from, 1, "网络不可用，请检查网络设置"));
        return false;
    }
}
