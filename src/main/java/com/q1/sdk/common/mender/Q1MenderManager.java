/*
 * Keeps a static map from menderId to its Q1Mender. initQ1Mender creates and initializes a mender,
 * tries a debug patch load, then stores it, replacing any earlier entry with the same id.
 * fetchAllPatch later walks every stored id and calls fetchPatch with the same app, user and
 * device values. getQ1MenderObj reports an exception through Q1SDKExceptionManager when an id was
 * never initialized, yet still returns the map's value, which is then null.
 */
package com.q1.sdk.common.mender;

import android.app.Application;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.HashMap;
import java.util.Map;

public class Q1MenderManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entries are added only by initQ1Mender and are never removed here. A mender is stored even
     * when its init left it without a patch, and its fetchPatch then returns false.
     */
    private static Map<String, Q1Mender> menderObjs = new HashMap<>();

    /**
     * 初始化一个q1Mender对象
     * @param app
     * @param menderId
     */
    public static void initQ1Mender(Application app, String menderId) {
        if (PatchProxy.proxy(new Object[]{app, menderId},
                null,
                changeQuickRedirect, true, 537,
                new Class[]{Application.class, String.class},
                void.class).isSupported) {
            return;
        }
        Q1LogUtils.d(getTag(), "Q1MenderManager.initQ1Mender(),menderId: " + menderId);
        Q1Mender mender = new Q1Mender();
        mender.init(app, menderId);
        // Runs right after init, so it sees the patch that init built, or logs and returns when
        // there is none.
        mender.debugLoadPatch();
        menderObjs.put(menderId, mender);
    }

    public static Q1Mender getQ1MenderObj(String menderId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{menderId},
                null,
                changeQuickRedirect, true, 539,
                new Class[]{String.class},
                Q1Mender.class);
        if (result.isSupported)
            return (Q1Mender) result.result;

        if (!menderObjs.containsKey(menderId)) {
            /**
             * menderId对应的mender未初始化时上报异常
             */
            Q1SDKExceptionManager.getInstance().onException(menderId + "对应的mender还未初始化，请检查代码流程", Q1Tag.Q1_OTHER);
        }
        return menderObjs.get(menderId);
    }

    public static void fetchAllPatch(String appId, String appVersion, String userId, String deviceId) {
        if (PatchProxy.proxy(new Object[]{appId, appVersion, userId, deviceId},
                null,
                changeQuickRedirect, true, 540,
                new Class[]{String.class, String.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        for (String key : menderObjs.keySet()) {
            Q1LogUtils.d(getTag(), "Q1MenderManager.fetchAllPatch(),key: " + key);
            // The keys come from the map itself, so the lookup finds a mender and no exception is
            // reported. The boolean returned by fetchPatch is ignored.
            getQ1MenderObj(key).fetchPatch(appId, appVersion, userId, deviceId);
        }
    }

    private static Q1Tag getTag(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                null,
                changeQuickRedirect, true, 538,
                new Class[0],
                Q1Tag.class);
        if (result.isSupported)
            return (Q1Tag) result.result;

        // Falls back to the same mender tag that Q1Mender and MenderPatchReporter use.
        return Q1Object.Q1MenderObject.getTag();
    }
}
