/*
 * Fetches the init config through CommonApi, stores it and applies its log settings, then passes
 * the result on to the caller's callback. Failures are reported as "sdkInitError" events before
 * the caller is told.
 */
package com.q1.sdk.common.usecase;

import com.google.gson.JsonObject;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.http.CommonApi;
import com.q1.sdk.common.repository.ConfigRepository;

/**
 * SDK start-up against the server: fetching the init config, reporting init errors.
 */
public class InitUseCase {

    /**
     * Fetches the init config into ConfigRepository (its "developerConfig" part, when present, becomes
     * the log config), then tells the callback.
     */
    public void fetchInitConfig(final InnerCallback<Object> callback) {
        CommonApi.getInstance().getInitConfig(new InnerCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject config, String msg) {
                // A null body is treated as a failure. This calls the listener's own onFailure, so
                // it is reported with code -1 and reaches the callback like any other error.
                if (config == null) {
                    onFailure(-1, "empty init config");
                    return;
                }
                // The config is stored before the callback runs, so checkInited is already true
                // inside the caller's onSuccess.
                CacheFactory.obtainRepository(ConfigRepository.class).setInitConfig(config);
                if (config.has("developerConfig")) {
                    // The "developerConfig" object is parsed with Gson into a DeveloperConfig and
                    // handed to the log system.
                    Q1ConfigRepository.getInstance().setLogConfig(
                            GsonUtils.getGson().fromJson(config.get("developerConfig"), DeveloperConfig.class));
                }
                callback.onSuccess(config, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure is reported before the caller's callback hears of it.
                reportInitError(String.valueOf(code), msg);
                callback.onFailure(code, msg);
            }
        });
    }

    public void reportInitError(String errorCode, String errorMsg) {
        // The code is sent as a string, and the event goes to both the BC_USER and THINKING_SDK
        // targets.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_INIT).action("sdkInitError")
                .ext("code", errorCode).ext("msg", errorMsg)
                .target(ReportTarget.BC_USER, ReportTarget.THINKING_SDK).track();
    }
}
