/*
 * Adds device, app and configuration data to reports bound for BC targets before they continue
 * down the chain. intercept uses isBcReport to pick BC requests. It merges getPublicProperties
 * into the params map and getExtProperties into the ext map, and tags actions not in SDKActionList
 * with fromGame "1". Both builders read the CacheFactory repositories again on every call, so each
 * report carries the values current at that moment. The merge writes into the request's own maps,
 * so later interceptors see the added keys.
 */
package com.q1.sdk.common.report.interceptor.bc;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.constants.ActionConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.constants.SDKActionList;
import com.q1.sdk.common.repository.AdInfoRepository;
import com.q1.sdk.common.repository.AppRepository;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.usecase.AppUseCase;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.core.Q1Sdk;
import com.q1.sdk.mender.MenderUtils;
import com.q1.sdk.utils.Q1MetaUtils;

import java.util.HashMap;
import java.util.Map;

public class BCPublicInterceptor implements ReportInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportResponse intercept(ReportInterceptor.Chain chain) throws RuntimeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 837, new Class[]{ReportInterceptor.Chain.class}, ReportResponse.class);
        if (result.isSupported) {
            return (ReportResponse) result.result;
        }
        ReportRequest request = chain.request();
        if (isBcReport(request)) {
            Map<String, Object> publicProperties = getPublicProperties();
            // putAll overwrites existing entries. A caller-supplied param under the same key, such
            // as a custom uuid, is replaced by the repository value.
            request.getParamsMaps().putAll(publicProperties);
            Map<String, Object> extProperties = getExtProperties();
            request.getReportExtMaps().putAll(extProperties);
            // Actions outside the SDK action list are marked as coming from the game. For example,
            // a custom game event gets fromGame=1, while SDK actions get no fromGame key at all.
            if (!SDKActionList.contains(request.getAction())) {
                request.getParamsMaps().put("fromGame", "1");
            }
        }
        return chain.proceed(request);
    }

    private boolean isBcReport(ReportRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 838, new Class[]{ReportRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same rule as in BCActionDispatchInterceptor: true at the first BC_START or BC_USER
        // target, and false for an empty list.
        for (ReportTarget reportTarget : request.getReportTargets()) {
            if (reportTarget == ReportTarget.BC_START || reportTarget == ReportTarget.BC_USER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new HashMap on each call. HashMap accepts null values, so a getter that returns
     * null still adds its key, with a null value.
     */
    private Map<String, Object> getExtProperties() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 839, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("isSimulator", CacheFactory.obtainRepository(DeviceRepository.class).isEmulator());
        properties.put("sdkver", AppUtils.getVersion());
        properties.put("isChannelSDK", Q1Sdk.sharedInstance().isChannelSDK());
        properties.put("packageName", AppUtils.getPackName());
        properties.put("_androidid", CacheFactory.obtainRepository(DeviceRepository.class).getAndroidId());
        properties.put("sdkType", "Android");
        properties.put("app_version", AppUtils.getVersionName(CacheFactory.obtainRepository(ContextRepository.class).getApplication()));
        properties.put("patch_version", MenderUtils.patchVersion());
        properties.put("patchInstalled", MenderUtils.isMenderInstalled());
        // checkid and the SDK version fields are added only when a check id is set. Both version
        // fields also need a non-null Application.
        if (!TextUtils.isEmpty(CacheFactory.obtainRepository(AppRepository.class).getCheckId())) {
            properties.put("checkid", CacheFactory.obtainRepository(AppRepository.class).getCheckId());
            Application application = CacheFactory.obtainRepository(ContextRepository.class).getApplication();
            if (application != null) {
                // ApplicationInfo.minSdkVersion exists only from API 24, so on older devices only
                // targetSdkVersion is reported.
                if (Build.VERSION.SDK_INT >= 24) {
                    properties.put("minSdkVersion", application.getApplicationInfo().minSdkVersion);
                }
                properties.put("targetSdkVersion", application.getApplicationInfo().targetSdkVersion);
            }
        }
        // The keys from here on are added whether or not a check id exists.
        properties.put("startNum", CacheFactory.obtainRepository(AppRepository.class).getStartAppTimes());
        properties.put("hostUrl", Q1MetaUtils.hostProUrl());
        properties.put("gameName", AppUtils.getApplicationName(CacheFactory.obtainRepository(ContextRepository.class).getApplication()));
        properties.put("isSimulator", CacheFactory.obtainRepository(DeviceRepository.class).isEmulator());
        properties.put("brand", CacheFactory.obtainRepository(DeviceRepository.class).getPhoneBrand());
        properties.put("manufacturer", CacheFactory.obtainRepository(DeviceRepository.class).getPhoneManufacturer());
        properties.put("device_type", CacheFactory.obtainRepository(DeviceRepository.class).getDeviceType());
        properties.put("installTime", CacheFactory.obtainRepository(AppRepository.class).getInstallTime());
        properties.put("appUpdateDate", CacheFactory.obtainRepository(AppRepository.class).getAppUpdateDate());
        properties.put("ram", CacheFactory.obtainRepository(DeviceRepository.class).getRam());
        properties.put("disk", CacheFactory.obtainRepository(DeviceRepository.class).getDisk());
        properties.put("system_language", CacheFactory.obtainRepository(DeviceRepository.class).getSystemLanguage());
        properties.put("zone_offset", CacheFactory.obtainRepository(DeviceRepository.class).getZoneOffset());
        properties.put("carrier", CacheFactory.obtainRepository(DeviceRepository.class).getCarrier());
        // batteryLevel is stored as a String. The other device values keep the type their getters
        // return.
        properties.put("batteryLevel", String.valueOf(CacheFactory.obtainRepository(DeviceRepository.class).getBatteryLevel()));
        properties.put("screenResolution", CacheFactory.obtainRepository(DeviceRepository.class).getScreenResolution());
        return properties;
    }

    /**
     * Builds the fields that go into the params map rather than the ext map, keyed by
     * ActionConstants names. Like getExtProperties, it returns a new HashMap on each call.
     */
    private Map<String, Object> getPublicProperties() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put(ActionConstants.APP_ID, CacheFactory.obtainRepository(GameConfigRepository.class).getAppId());
        properties.put(ActionConstants.OS, "Android");
        properties.put(ActionConstants.MOD, CacheFactory.obtainRepository(AppRepository.class).getModel());
        properties.put(ActionConstants.VER, CacheFactory.obtainRepository(AppRepository.class).getRelease());
        properties.put(ActionConstants.UUID, CacheFactory.obtainRepository(DeviceRepository.class).getUuid());
        properties.put(ActionConstants.OLD_UUID, CacheFactory.obtainRepository(DeviceRepository.class).getOldUuid());
        properties.put(ActionConstants.RAD_ID, CacheFactory.obtainRepository(AdInfoRepository.class).getRadid());
        properties.put(ActionConstants.RS_ID, CacheFactory.obtainRepository(AdInfoRepository.class).getRsid());
        // MAC is always the empty string and is never read from the device.
        properties.put(ActionConstants.MAC, "");
        // Location comes from AppUseCase rather than a repository, so it is computed on each call.
        properties.put(ActionConstants.LOCATION, CacheFactory.obtainUseCase(AppUseCase.class).location());
        properties.put(ActionConstants.OA_ID, CacheFactory.obtainRepository(DeviceRepository.class).getOaid());
        properties.put(ActionConstants.IMEI1, CacheFactory.obtainRepository(DeviceRepository.class).getImei());
        properties.put(ActionConstants.ANDROID_ID, CacheFactory.obtainRepository(DeviceRepository.class).getAndroidId());
        properties.put(ActionConstants.PID, CacheFactory.obtainRepository(GameConfigRepository.class).getPid());
        return properties;
    }

    @Override
    public ThreadPoolType getThread() {
        return ReportInterceptor.super.getThread();
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }
}
