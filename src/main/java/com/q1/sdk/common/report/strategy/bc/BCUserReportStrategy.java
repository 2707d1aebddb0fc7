/*
 * Report strategy for the BC_USER target. It reuses BCCommonStrategy and only supplies its
 * endpoint, which Router builds from the LOG_LOGIN_V2 command.
 */
package com.q1.sdk.common.report.strategy.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.BCCommonStrategy;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.http.Router;

public class BCUserReportStrategy extends BCCommonStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 861, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Router.makeUrl(Router.Cmd.LOG_LOGIN_V2);
    }

    @Override
    public ReportTarget getReportTarget() {
        // This is the same target that receives the reportError events tracked by
        // FormatCheckInterceptor.
        return ReportTarget.BC_USER;
    }
}
