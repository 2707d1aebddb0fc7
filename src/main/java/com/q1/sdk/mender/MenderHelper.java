/*
 * Starts the SDK's own mender at once, then posts a patch fetch for every mender to the main
 * thread, sending the app id, pid, user id and device uuid read from the repositories.
 */
package com.q1.sdk.mender;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.mender.Q1MenderManager;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.plugin.data.UserData;

/**
 * Starts the SDK's own mender when the application is created and asks the server for the patches
 * of every mender once the application's onCreate has finished (the SDK is configured by then).
 */
public class MenderHelper {
    private static final String MENDER_ID = "sdk";

    public static void init(Application app) {
        Q1MenderManager.initQ1Mender(app, MENDER_ID);
        // Posting to the main looper runs the fetch only after the work already queued on that
        // thread, so the repositories are read later than the mender start, not during it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GameConfigRepository config = CacheFactory.obtainRepository(GameConfigRepository.class);
                Q1MenderManager.fetchAllPatch(config.getAppId(), config.getPid(),
                        UserData.getInstance().getUserIdOrEmpty(),
                        CacheFactory.obtainRepository(DeviceRepository.class).getUuid());
            }
        });
    }
}
