package com.q1.common.reporter.interceptor;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.q1.common.thread.wheel.ThreadPoolType;

@SynthesizedClassV2(kind = 8, versionHash = "7a5b85d3ee2e0991ca3502602e9389a98f55c0576b887125894a7ec03823f8d3")
public final class ReportInterceptor$_CC {
    /**
     * ReportInterceptor implementations that do not override getThread run on the IO pool.
     */
    public static ThreadPoolType $default$getThread(ReportInterceptor thiz) {
        return ThreadPoolType.IO;
    }
}
