/*
 * For requests aimed at BC_START or BC_USER, builds a second ReportRequest from the request's
 * params, ext, action and targets, and runs BcReportEventCheck.checkParams and checkEvent on it.
 * The original request then goes to chain.proceed either way. Requests with no BC target skip the
 * checks. isBcReport makes that choice.
 */
package com.q1.sdk.common.report.interceptor.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.report.BcReportEventCheck;

public class BCActionDispatchInterceptor implements ReportInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 833, new Class[]{Chain.class}, ReportResponse.class);
        if (result.isSupported) {
            return (ReportResponse) result.result;
        }
        ReportRequest request = chain.request();
        if (isBcReport(request)) {
            // The checks run on this separate request object. Their outcome does not stop the
            // chain, which proceeds with the original request in every case.
            ReportRequest q1request = new ReportRequest.Builder().params(request.getParamsMaps()).ext(request.getReportExtMaps()).action(request.getAction()).target(request.getReportTargets()).build();
            BcReportEventCheck.checkParams(q1request);
            BcReportEventCheck.checkEvent(q1request);
        }
        return chain.proceed(request);
    }

    private boolean isBcReport(ReportRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 834, new Class[]{ReportRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns true at the first BC target. An empty target list yields false, so no checks
        // run.
        for (ReportTarget reportTarget : request.getReportTargets()) {
            if (reportTarget == ReportTarget.BC_START || reportTarget == ReportTarget.BC_USER) {
                return true;
            }
        }
        return false;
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
