/*
 * Looks for the reportOnlyBc key in a BC-platform request's ext map. When the key is there, a
 * warning naming the action is logged. In both cases the same request is passed to chain.proceed
 * unchanged, so the key affects only logging in this interceptor.
 */
package com.q1.sdk.common.report.interceptor.bc;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.utils.log.Q1LogUtils;

public class BCParameterInterceptor implements ReportInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key tested with containsKey on the request's ext map. Only the key's presence matters; its
     * value is never read.
     */
    public static String reportOnlyBcExt = "reportOnlyBc";

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 835, new Class[]{Chain.class}, ReportResponse.class);
        if (result.isSupported) {
            return (ReportResponse) result.result;
        }
        ReportRequest request = chain.request();
        for (ReportTarget reportTarget : request.getReportTargets()) {
            ReportTarget thinkingTarget = ReportTarget.THINKING_SDK;
            if (reportTarget != ReportTarget.BC_START) {
                ReportTarget userTarget = ReportTarget.BC_USER;
            }
        }
        // Both branches call chain.proceed with the same request and return its response.
        if (existReportOnlyBcExt(request)) {
            Q1LogUtils.w(Q1Tag.Q1_REPORT, "当前事件只上报冰川，不上报数数，event=" + request.getAction());
            return chain.proceed(request);
        }
        return chain.proceed(request);
    }

    private boolean existReportOnlyBcExt(ReportRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 836, new Class[]{ReportRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Assumes getReportExtMaps() is non-null.
        return request.getReportExtMaps().containsKey(reportOnlyBcExt);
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
