/*
 * Forwards selected report events to the channel plugin before letting the request continue down
 * the interceptor chain, and applies only to the BC platform. intercept reads the request's
 * action. When it is create, upgrade, login or selectServer, it passes the action and the
 * request's ext map to the plugin manager. Every request, matched or not, still goes on through
 * chain.proceed.
 */
package com.q1.sdk.common.report.interceptor.channel;

import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.plugin.PluginManager;

/**
 * 渠道统计拦截器
 *
 */
public class ChannelReportInterceptor implements ReportInterceptor {
    /**
     * Every method here passes this to PatchProxy first. When the proxy reports a call as
     * supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 851, new Class[]{Chain.class}, ReportResponse.class);
        if (proxy.isSupported) {
            return (ReportResponse) proxy.result;
        }
        ReportRequest request = chain.request();
        String action = request.getAction();
        if (TextUtils.isEmpty(action)) {
            return chain.proceed(request);
        }
        // 65535 is the largest char value and matches no case. An action outside the four names
        // leaves it unchanged and skips the plugin report.
        char actionIndex = 65535;
        switch (action) {
            case "create":
                actionIndex = 0;
                break;
            case "upgrade":
                actionIndex = 1;
                break;
            case "login":
                actionIndex = 2;
                break;
            case "selectServer":
                actionIndex = 3;
                break;
            default:
                break;
        }
        // only these actions are forwarded to the channel plugin
        if (actionIndex == 0 || actionIndex == 1 || actionIndex == 2 || actionIndex == 3) {
            PluginManager.sharedInstance().report(action, request.getReportExtMaps());
        }
        return chain.proceed(request);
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
