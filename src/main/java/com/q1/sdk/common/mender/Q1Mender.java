/*
 * Wraps one MenderPatch for a given menderId. init reads the stored blacklist flag and builds the
 * patch from the configured domain. If mender is closed, it uninstalls any existing patch;
 * otherwise it configures a base version, a MenderPatchReporter and the debug settings. fetchPatch
 * adds device and app conditions once and asks the patch to fetch from remote. debugLoadPatch
 * loads the first file in a debug_patch cache folder through the patch's private parsePatch
 * method. Both later calls do nothing useful until init has stored patch, which stays null if the
 * device is blacklisted, mender is closed or setup throws.
 */
package com.q1.sdk.common.mender;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.mender.MenderManager;
import com.q1.mender.patch.MenderPatch;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ConfigRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class Q1Mender {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 热更功能是否开启
     */
    private static boolean menderIsOpen = false;
    /**
     * 补丁包基础版本的版本别名
     */
    private final String versionAlias = "3.18.0.2504";

    /**
     * Set only by the last step of init. It stays null when init returned early or threw, and both
     * fetchPatch and debugLoadPatch check it before use.
     */
    private MenderPatch patch;

    /**
     * Set by init right after the blacklist check. fetchPatch reads it for the blacklist recheck
     * and the package name, and debugLoadPatch reads it for the cache dir.
     */
    private Application app;

    /**
     * 是否已设置mender的运行条件
     */
    private boolean conditionAdded = false;

    /**
     * These name the private SharedPreferences file and the int key inside it that IsInBlackList
     * reads. A stored 1 blocks both init and fetchPatch.
     */
    public static final String SP_KEY = "Mender";
    public static final String IN_BLACK_LIST_KEY = "IN_BLACK_LIST_KEY";

    /**
     * 返回是否在黑名单, 1 表示在黑名单, 未保存过时返回 -1
     *
     * @param context
     * @return
     */
    private static int IsInBlackList(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context},
                null,
                changeQuickRedirect, true, 534,
                new Class[]{Context.class},
                int.class);
        if (result.isSupported)
            return (Integer) result.result;

        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        // Returns -1 when the key was never stored. Both call sites treat any value other than 1
        // as not blacklisted.
        int isInList = sharedPreferences.getInt(IN_BLACK_LIST_KEY, -1);
        Q1LogUtils.i(getTag(), "初始化，根据上次保存的数据判断当前设备是否在黑名单: " + isInList);
        return isInList;
    }

    private String baseVersion(String menderId, String versionAlias) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{menderId, versionAlias},
                this,
                changeQuickRedirect, false, 535,
                new Class[]{String.class, String.class},
                String.class);
        if (result.isSupported)
            return (String) result.result;

        // Joins the alias and the id with an underscore, e.g. menderId "core" gives
        // "3.18.0.2504_core". init uses this as the patch base version, and fetchPatch sends the
        // same value as the sdk_ver condition.
        return new StringBuilder(versionAlias).append("_").append(menderId).toString();
    }

    /**
     * 初始化热更
     *
     * @param application
     */
    public void init(Application application, String menderId) {
        if (PatchProxy.proxy(new Object[]{application, menderId},
                this,
                changeQuickRedirect, false, 530,
                new Class[]{Application.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Any Exception or Error from setup is printed and swallowed, so a failing init leaves
        // patch null instead of crashing the caller.
        try {
            // isMenderDebugV1 returns false, so this public path always builds a non-debug patch
            // with the dev condition set to false.
            init(application, isMenderDebugV1(), menderId);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化补丁对象, isDebug 决定是否打印日志及 dev 条件
     *
     * @param application
     * @param isDebug
     */
    private void init(Application application, boolean isDebug, String menderId) {
        if (PatchProxy.proxy(new Object[]{application, new Byte(isDebug ? (byte) 1 : (byte) 0), menderId},
                this,
                changeQuickRedirect, false, 531,
                new Class[]{Application.class, boolean.class, String.class},
                void.class).isSupported) {
            return;
        }
        /**
         * 在黑名单中，则不进行热更初始化
         */
        if (1 == IsInBlackList(application)) {
            Q1LogUtils.w(getTag(), "当前设备在黑名单中，不进行热更初始化");
            return;
        }
        this.app = application;
        //从配置中读取域名
        ConfigRepository repository = CacheFactory.obtainRepository(ConfigRepository.class);
        String domain = repository.getDomain();
        // The domain comes from ConfigRepository. The returned patch is held in a local and is
        // stored in the field only after the open check passes.
        MenderPatch patch = MenderPatch.init(application, isDebug, domain);
        /**
         * 热更功能未开启时卸载已有补丁
         */
        menderIsOpen = patch.menderIsOpen();
        Q1LogUtils.d(getTag(), "当前热更功能是否开启: " + menderIsOpen);
        if (!menderIsOpen) {
            // When mender is closed, the installed patch for this menderId is removed and the
            // field stays null, so later fetchPatch calls return false.
            MenderManager.uninstall(menderId);
            return;
        }
        MenderPatchReporter patchReporter = new MenderPatchReporter();
        // The result of the chained builder calls is what gets stored. menderId is set last and is
        // read back through getMenderId by fetchPatch and debugLoadPatch.
        this.patch = patch.baseVersion(baseVersion(menderId, versionAlias)).patchReporter(patchReporter)
                //是否打印日志
                .debug(isDebug)
                //添加 dev 条件
                .addCondition("dev", isDebug)
                .menderId(menderId);
    }

    /**
     * 设置运行条件并从远程获取补丁包
     *
     * @param appId
     * @param appVersion
     * @param userId
     * @param deviceId
     * @return
     */
    public boolean fetchPatch(String appId, String appVersion, String userId, String deviceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appId, appVersion, userId, deviceId},
                this,
                changeQuickRedirect, false, 533,
                new Class[]{String.class, String.class, String.class, String.class},
                boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;

        /**
         * 在黑名单中，则不获取补丁包
         */
        if (app != null && 1 == IsInBlackList(app)) {
            Q1LogUtils.w(getTag(), "当前设备在黑名单中，不去获取补丁包");
            return false;
        }
        if (patch == null) {
            return false;
        }
        //防止多次添加条件
        if (!conditionAdded) {
            patch.addCondition("appid", appId)
                    .addCondition("pid", appVersion)
                    .addCondition("os_ver", Build.VERSION.RELEASE)  //当前手机信息
                    .addCondition("phone_brand", Build.BRAND)
                    .addCondition("phone_model", Build.MODEL)
                    .addCondition("package_name", app.getPackageName())
                    .addCondition("system_language", Locale.getDefault().getLanguage())
                    .addCondition("userid", userId)
                    .addCondition("sdk_ver", baseVersion(patch.getMenderId(), this. versionAlias))
                    .addCondition("uuid", deviceId);

            conditionAdded = true;
        }
        // Returns true once the fetch is requested; the outcome of the fetch itself is not known
        // here.
        patch.fetchPatch(appId, appVersion, deviceId);
        return true;
    }

    /**
     * debug加载补丁包
     */
    public void debugLoadPatch() {
        if (PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect, false, 536,
                new Class[0],
                void.class).isSupported) {
            return;
        }
        if (null != patch) {
            if (null == app) {
                Q1LogUtils.w(getTag(), "app对象为空, debug加载补丁未执行, menderId: " + patch.getMenderId());
                return;
            }
            // The path is <cacheDir>/debug_patch/<menderId>, e.g. .../cache/debug_patch/core.
            // mkdirs creates the folder so there is a fixed place to put a debug patch file.
            String patchFileDir = app.getCacheDir().getAbsoluteFile() + File.separator + "debug_patch" + File.separator + patch.getMenderId();
            File patchFile = new File(patchFileDir);
            Q1LogUtils.d(getTag(), "Q1Mender.debugLoadPatch(),patchFileDir: " + patchFile.getAbsoluteFile());
            patchFile.mkdirs();
            File[] fList = patchFile.listFiles();
            if (fList.length == 0) {
                Q1LogUtils.v(getTag(), "补丁文件不存在, debug加载补丁未执行, menderId: " + patch.getMenderId());
                return;
            }
            // Only the first entry from listFiles is loaded. File.listFiles gives no ordering
            // guarantee, so with several files the one picked is not fixed.
            patchFile = fList[0];

            Class<?> patchHelperClass = patch.getClass();
            try {
                // getDeclaredMethod looks on the patch's runtime class only, so parsePatch(File,
                // int) must be declared on that exact class. It is called with 2 as its int
                // argument, and failures are only logged.
                Method parsePatch = patchHelperClass.getDeclaredMethod("parsePatch", File.class, int.class);
                parsePatch.setAccessible(true);
                parsePatch.invoke(patch, patchFile, 2);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Q1LogUtils.e(getTag(), "加载debug补丁出现异常, menderId: " + patch.getMenderId() + ", exception: " + e.getMessage());
            }
        } else {
            Q1LogUtils.w(getTag(), "null != patch, debug加载补丁失败");
        }
    }


    /**
     * Always returns false, and the public init passes this on as isDebug.
     */
    private static boolean isMenderDebugV1() {
        return false;
    }

    /**
     * 上报TAG
     */
    private static Q1Tag getTag() {
        // Static, so the static IsInBlackList can log with the same mender tag used by the
        // instance methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                null,
                changeQuickRedirect, true, 532,
                new Class[0],
                Q1Tag.class);
        if (result.isSupported)
            return (Q1Tag) result.result;

        return Q1Object.Q1MenderObject.getTag();
    }

}
