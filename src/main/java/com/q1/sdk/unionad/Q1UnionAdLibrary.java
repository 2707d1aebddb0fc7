/*
 * Static entry point for union ads that passes init, load, show and load-and-show on to Q1UnionAd.
 * A static initializer checks whether that class can be loaded; if it cannot, every call logs a
 * warning and returns. Each public method and makeAdTransInfo first offer the call to PatchProxy
 * with changeQuickRedirect and an integer id, and return early if the proxy reports it handled the
 * call. Before loading or showing, makeAdTransInfo collects app, device, role and user values from
 * shared repositories into an AdTransInfo that goes with the request.
 */
package com.q1.sdk.unionad;

import android.content.Context;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.GsonUtils;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.ad.DefaultAdCallback;
import com.q1.sdk.ad.Q1UnionAd;
import com.q1.sdk.ad.UnionAdParam;
import com.q1.sdk.ad.entity.AdTransInfo;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.repository.AppRepository;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.plugin.data.UserData;

/**
 * @Description: 联运SDK广告入口
 */
public class Q1UnionAdLibrary {
    /**
     * Passed to every PatchProxy.proxy call. The integer argument in each call tells the methods
     * apart, for example 2966 for init and 2970 for makeAdTransInfo.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_START = "[union-ad]";
    /**
     * Set once when the class loads, and true only if Q1UnionAd could be found by name.
     */
    private static boolean sDependency;

    static {
        try {
            // Loading by name turns a missing ad library into a caught ClassNotFoundException here
            // instead of an error at the first direct use.
            Class.forName("com.q1.sdk.ad.Q1UnionAd");
            sDependency = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            sDependency = false;
        }
    }


    public static void init(Context context) {
        // When the proxy reports the call as handled, the rest of the body is skipped, including
        // the dependency check.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2966, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!sDependency) {
            Q1LogUtils.w(Q1Tag.Q1_AD,TAG_START+"sDependency is false");
            return;
        }
        Q1UnionAd.init(context);
    }


    /**
     * 加载广告，加载成功后可通过 showAd() 展示广告
     */
    public static void loadAd(final UnionAdParam param, final DefaultAdCallback callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, null, changeQuickRedirect, true, 2967, new Class[]{UnionAdParam.class, DefaultAdCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!sDependency) {
            Q1LogUtils.w(Q1Tag.Q1_AD,TAG_START+"sDependency is false");
            return;
        }
        // A null param is rejected before makeAdTransInfo, which reads param.getExtraInfo().
        if (param == null) {
            Q1LogUtils.e(Q1Tag.Q1_AD,TAG_START+"广告参数不能为空");
            return;
        }
        // The transfer info is rebuilt on every call, so it carries the role and server current at
        // call time.
        AdTransInfo adTransInfo = makeAdTransInfo(param);
        Q1UnionAd.loadAd(adTransInfo, param, callback);
    }

    /**
     * 加载广告并且展示
     *
     * @param param
     * @param callback
     */
    public static void loadAndShowAD(final UnionAdParam param, final DefaultAdCallback callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, null, changeQuickRedirect, true, 2969, new Class[]{UnionAdParam.class, DefaultAdCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!sDependency) {
            Q1LogUtils.w(Q1Tag.Q1_AD,TAG_START+"sDependency is false");
            return;
        }
        if (param == null) {
            Q1LogUtils.e(Q1Tag.Q1_AD,TAG_START+"广告参数不能为空");
            return;
        }
        AdTransInfo adTransInfo = makeAdTransInfo(param);
        Q1UnionAd.loadAndShowAD(adTransInfo, param, callback);
    }

    private static AdTransInfo makeAdTransInfo(UnionAdParam param) {
        // When the proxy handles the call, its result is returned in place of building the info
        // here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 2970, new Class[]{UnionAdParam.class}, AdTransInfo.class);
        if (proxy.isSupported) {
            return (AdTransInfo) proxy.result;
        }
        String appId = CacheFactory.obtainRepository(GameConfigRepository.class).getAppId();
        String pid = CacheFactory.obtainRepository(GameConfigRepository.class).getPid();
        // The value passed as mac is the device UUID from DeviceRepository.
        String mac = CacheFactory.obtainRepository(DeviceRepository.class).getUuid();
        String roleId = GameDataManager.getInstance().getRoleId();
        // The server id is an int that CustomData receives as a string for its zone field, so 1001
        // becomes "1001".
        int zoneId = GameDataManager.getInstance().getServerId();
        String make = CacheFactory.obtainRepository(AppRepository.class).getModel();
        String os = CacheFactory.obtainRepository(AppRepository.class).getRelease();
        AdTransInfo.CustomData customData = new AdTransInfo.CustomData(appId, pid, mac, make, os, roleId, String.valueOf(zoneId));
        //扩展信息
        customData.setExtJson(param.getExtraInfo());
        AdTransInfo adTransInfo = new AdTransInfo(UserData.getInstance().getUserIdOrEmpty(), customData);
        // Logged at warning level on every build, including the caller's extra info JSON.
        Q1LogUtils.w(Q1Tag.Q1_AD,"makeAdTransInfo customData = "+ GsonUtils.toJson(customData));
        return adTransInfo;
    }


    /**
     * Builds a fresh AdTransInfo for showing rather than reusing the one made during loadAd.
     */
    public static void showAd(final UnionAdParam param, final DefaultAdCallback callback) {
        if (PatchProxy.proxy(new Object[]{param, callback}, null, changeQuickRedirect, true, 2968, new Class[]{UnionAdParam.class, DefaultAdCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!sDependency) {
            Q1LogUtils.w(Q1Tag.Q1_AD,TAG_START+"sDependency is false");
            return;
        }
        if (param == null) {
            Q1LogUtils.e(Q1Tag.Q1_AD,TAG_START+"广告参数不能为空");
            return;
        }

        AdTransInfo adTransInfo = makeAdTransInfo(param);
        Q1UnionAd.showAd(adTransInfo, param, callback);
    }


}
