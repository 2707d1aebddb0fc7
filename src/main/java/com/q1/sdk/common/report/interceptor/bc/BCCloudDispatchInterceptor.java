/*
 * Runs the cloud wait-list logic of BaseCloudDispatchInterceptor on the BC platform, using BC_USER
 * as its target. Because that is never THINKING_SDK, this interceptor always registers the
 * re-report observer for requests it holds.
 */
package com.q1.sdk.common.report.interceptor.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.sdk.common.report.interceptor.BaseCloudDispatchInterceptor;

public class BCCloudDispatchInterceptor extends BaseCloudDispatchInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.BC_USER;
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }
}
