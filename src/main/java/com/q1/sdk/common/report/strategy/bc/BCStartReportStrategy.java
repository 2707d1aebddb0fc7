/*
 * Report strategy for the BC_START target. It reuses BCCommonStrategy and only supplies its
 * endpoint, which Router builds from the LOG_START_V2 command.
 */
package com.q1.sdk.common.report.strategy.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.BCCommonStrategy;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.http.Router;

public class BCStartReportStrategy extends BCCommonStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUrl() {
        // Unless the patch proxy takes over the call, the URL is built again through
        // Router.makeUrl on each call rather than cached.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 860, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return Router.makeUrl(Router.Cmd.LOG_START_V2);
    }

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.BC_START;
    }
}
