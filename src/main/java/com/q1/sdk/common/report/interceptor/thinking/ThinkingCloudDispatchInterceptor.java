/*
 * Supplies BaseCloudDispatchInterceptor with the THINKING_SDK report target and limits it to the
 * THINKING platform, adding no other logic.
 */
package com.q1.sdk.common.report.interceptor.thinking;

import com.q1.common.reporter.ReportTarget;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.sdk.common.report.interceptor.BaseCloudDispatchInterceptor;

public class ThinkingCloudDispatchInterceptor extends BaseCloudDispatchInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.THINKING_SDK;
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.THINKING;
    }
}
