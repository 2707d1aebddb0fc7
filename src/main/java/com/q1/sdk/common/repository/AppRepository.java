/*
 * Answers app and device build questions from Build, the package manager, manifest meta-data and
 * shared preferences. Its onStart hook runs through AbsRepository.start and bumps the stored start
 * count. setAdActive persists the activation flag and, when true, posts the cloud-active bus
 * event.
 */
package com.q1.sdk.common.repository;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.MetaUtils;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

/**
 * Facts about the device model and the game install: start count (one per process), install and
 * update times, whether the activation event was reported.
 */
public class AppRepository extends AbsRepository {
    private static final String START_TIMES_KEY = "AppRepository_StartAppTimes";
    private static final String AD_ACTIVE_KEY = "AppRepository_AdActive";

    @Override
    public void onStart() {
        // Read, increment, write: a stored 4 becomes 5, and with nothing stored yet 0 + 1 gives 1
        // on the first launch.
        Q1CacheUtils.setSPreferencesData(START_TIMES_KEY, getStartAppTimes() + 1);
    }

    public int getStartAppTimes() {
        Integer times = Q1CacheUtils.getSPreferencesData(START_TIMES_KEY, Integer.class);
        return times == null ? 0 : times;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Build check id from the manifest meta-data Q1_CheckId; null when absent.
     */
    public String getCheckId() {
        return MetaUtils.getString("Q1_CheckId");
    }

    public long getInstallTime() {
        PackageInfo info = packageInfo();
        // Milliseconds since the epoch, as PackageInfo gives them; 0 when the package info could
        // not be read.
        return info == null ? 0 : info.firstInstallTime;
    }

    public long getAppUpdateDate() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.lastUpdateTime;
    }

    public boolean getAdActive() {
        // Only a stored true counts; a missing value reads as false.
        return Boolean.TRUE.equals(Q1CacheUtils.getSPreferencesData(AD_ACTIVE_KEY, Boolean.class));
    }

    /**
     * Marks the activation event reported; reports held back until then (cloud game) are released.
     */
    public void setAdActive(boolean active) {
        Q1CacheUtils.setSPreferencesData(AD_ACTIVE_KEY, active);
        // Only a true value is posted; storing false sends nothing on the bus.
        if (active) {
            LiveDataBus.get().with(BusForeverConstant.Report.cloudActiveEvent, Boolean.class).postValue(true);
        }
    }

    private PackageInfo packageInfo() {
        Context context = Q1ContextWrapper.getContext();
        try {
            // Flags 0 asks for no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
