/*
 * Wires the reporting pipeline at SDK init, then resends stored events. Interceptors and
 * strategies are added to Reporter only on the first init call. Every call queues a resend of
 * stored events on the IO pool, so calling init again repeats the resend but never doubles the
 * chain.
 */
package com.q1.sdk.common.report;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.Reporter;
import com.q1.common.reporter.TimeSync;
import com.q1.common.reporter.strategy.BCCommonStrategy;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.report.interceptor.bc.BCActionDispatchInterceptor;
import com.q1.sdk.common.report.interceptor.bc.BCCloudDispatchInterceptor;
import com.q1.sdk.common.report.interceptor.bc.BCParameterInterceptor;
import com.q1.sdk.common.report.interceptor.bc.BCPublicInterceptor;
import com.q1.sdk.common.report.interceptor.channel.ChannelReportInterceptor;
import com.q1.sdk.common.report.interceptor.thinking.FormatCheckInterceptor;
import com.q1.sdk.common.report.interceptor.thinking.ThinkingCloudDispatchInterceptor;
import com.q1.sdk.common.report.interceptor.thinking.ThinkingReportInterceptor;
import com.q1.sdk.common.report.strategy.bc.BCStartReportStrategy;
import com.q1.sdk.common.report.strategy.bc.BCUserReportStrategy;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Joins the report chain at SDK init and sends the events stored after failed uploads.
 */
public class ReportSetup {
    /**
     * Guards registration so the interceptors and strategies are added once per process, even if
     * init runs on two threads at the same time.
     */
    private static final AtomicBoolean REGISTERED = new AtomicBoolean();

    public static void init() {
        if (REGISTERED.compareAndSet(false, true)) {
            TimeSync.getInstance().init();
            // Cloud holds come first, as a held event is later resent whole; then the channel, the
            // BC public fields, and the checks that read them (FormatCheck exempts the
            // "_androidid" BCPublicInterceptor adds).
            Reporter.addInterceptor(new BCCloudDispatchInterceptor());
            Reporter.addInterceptor(new ThinkingCloudDispatchInterceptor());
            Reporter.addInterceptor(new ChannelReportInterceptor());
            Reporter.addInterceptor(new BCPublicInterceptor());
            Reporter.addInterceptor(new BCParameterInterceptor());
            Reporter.addInterceptor(new ThinkingReportInterceptor());
            Reporter.addInterceptor(new FormatCheckInterceptor());
            Reporter.addInterceptor(new BCActionDispatchInterceptor());
            Reporter.addStrategy(new BCStartReportStrategy());
            Reporter.addStrategy(new BCUserReportStrategy());
            // ThinkingData is an outside service that can't be reached here: THINKING events go
            // through the Q1 report server's user endpoint, named by their "target".
            for (final ReportTarget target : new ReportTarget[]{ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME}) {
                Reporter.addStrategy(new BCUserReportStrategy() {
                    @Override
                    public ReportTarget getReportTarget() {
                        return target;
                    }
                });
            }
        }
        // Sits outside the guard, so each init call queues a fresh resend, and the work runs off
        // the caller's thread on the IO pool.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {
            @Override
            public void run() {
                try {
                    BCCommonStrategy.resendStored();
                } catch (RuntimeException e) {
                    Q1LogUtils.e(Q1Tag.Q1_REPORT, "resend stored events failed: " + e);
                }
            }
        });
    }
}
