/*
 * Checks event and property names against one naming pattern before a report continues down the
 * chain, on all platforms. intercept lets reportError events through untouched and stores the
 * request's target list as text in targetStr. If the action name is invalid, it stops with a code
 * -1 response. Otherwise it removes invalid keys from both the params and ext maps in place and
 * then proceeds. Each rejection is logged as a warning and also tracked as a reportError event
 * aimed at BC_USER and THINKING_SDK.
 */
package com.q1.sdk.common.report.interceptor.thinking;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 校验参数
 */
public class FormatCheckInterceptor implements ReportInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text of the current request's targets, written by intercept before either check runs so that
     * both error messages can append it.
     */
    private String targetStr;

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 852, new Class[]{Chain.class}, ReportResponse.class);
        if (proxy.isSupported) {
            return (ReportResponse) proxy.result;
        }
        ReportRequest request = chain.request();
        String action = request.getAction();
        // The error events this class tracks use the action reportError, so they skip validation
        // here.
        if (TextUtils.equals(action, "reportError")) {
            return chain.proceed(request);
        }
        this.targetStr = request.getReportTargets().toString();
        if (!checkActionMatcher(action)) {
            // The chain is not proceeded, so the request goes no further than this interceptor.
            return new ReportResponse.ReportResponseBuilder()
                    .request(request)
                    .msg("事件[" + action + "]命名规范错误" + this.targetStr)
                    .code(-1)
                    .build();
        }
        checkParams(action, request.getParamsMaps(), request.getReportExtMaps());
        return chain.proceed(request);
    }

    private boolean checkActionMatcher(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 853, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (checkNameMatcher(key)) {
            return true;
        }
        String msg = "事件[" + key + "]命名规范错误" + this.targetStr;
        Q1LogUtils.w(getTag(), msg);
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action("reportError")
                .target(ReportTarget.BC_USER)
                .target(ReportTarget.THINKING_SDK)
                .ext("msg", msg)
                .track();
        return false;
    }

    private boolean checkNameMatcher(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 856, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A name must start with an ASCII letter, followed by up to 49 letters, digits or
        // underscores, so 1 to 50 characters in all. For example, role_level matches, while
        // 2nd_role and _level fail.
        return Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,49}$").matcher(key).matches();
    }

    private void checkParams(String action, HashMap<String, Object> propertyMaps, HashMap<String, Object> ext) {
        if (!PatchProxy.proxy(new Object[]{action, propertyMaps, ext}, this, changeQuickRedirect, false, 855, new Class[]{String.class, HashMap.class, HashMap.class}, Void.TYPE).isSupported) {
            Set<String> paramNames = new HashSet<>();
            // Loops over a copy of the keys so entries can be removed from the map during the loop
            // without a ConcurrentModificationException.
            for (String key : new ArrayList<>(propertyMaps.keySet())) {
                // _androidid is exempt because its leading underscore would fail the pattern.
                if (!"_androidid".equals(key)) {
                    if (!checkNameMatcher(key)) {
                        paramNames.add(key);
                        propertyMaps.remove(key);
                    }
                }
            }
            for (String key : new ArrayList<>(ext.keySet())) {
                if (!"_androidid".equals(key)) {
                    if (!checkNameMatcher(key)) {
                        paramNames.add(key);
                        ext.remove(key);
                    }
                }
            }
            // Invalid keys from both maps go into one message, so an event yields at most one
            // property error report. Because a set is used, a key found in both maps is listed
            // once.
            if (paramNames.size() > 0) {
                String msg = "事件[" + action + "]中的的属性" + paramNames + "命名规范错误" + this.targetStr;
                Q1LogUtils.w(getTag(), msg);
                Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                        .action("reportError")
                        .target(ReportTarget.BC_USER)
                        .target(ReportTarget.THINKING_SDK)
                        .ext("msg", msg)
                        .track();
            }
        }
    }

    private Q1Tag getTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 854, new Class[0], Q1Tag.class);
        if (proxy.isSupported) {
            return (Q1Tag) proxy.result;
        }
        return Q1Object.Q1ReportObject.getTag();
    }

    @Override
    public ThreadPoolType getThread() {
        return ReportInterceptor.super.getThread();
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }
}
