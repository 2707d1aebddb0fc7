/*
 * Contract for chain steps. intercept reads chain.request(), may change or replace it, and calls
 * chain.proceed to pass it on, then returns that response or one of its own.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.thread.wheel.ThreadPoolType;

/**
 * One step of the report chain. Reporter runs, for a request sent to one target, the registered
 * interceptors whose platform is that target's platform or ALL.
 */
public interface ReportInterceptor {

    /**
     * Returning without calling proceed skips the remaining interceptors and the strategy.
     */
    ReportResponse intercept(Chain chain) throws RuntimeException;

    ReportTarget.Platform targetPlatform();

    /**
     * ReportInterceptor implementations that do not override getThread run on the IO pool.
     */
    default ThreadPoolType getThread() {
        return ThreadPoolType.IO;
    }

    interface Chain {
        ReportRequest request();

        ReportResponse proceed(ReportRequest request);
    }
}
