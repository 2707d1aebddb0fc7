/*
 * Interceptor for the THINKING platform whose intercept passes each request unchanged to the next
 * link in the chain. Two private helpers sit alongside it. One checks whether a request targets
 * THINKING_GAME. The other builds a map of common role and server properties from the game config
 * cache and GameDataManager.
 */
package com.q1.sdk.common.report.interceptor.thinking;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.utils.ParseUtils;

import java.util.HashMap;
import java.util.Map;

public class ThinkingReportInterceptor implements ReportInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 857, new Class[]{Chain.class}, ReportResponse.class);
        if (proxy.isSupported) {
            return (ReportResponse) proxy.result;
        }
        // The request is not altered, and the response comes entirely from the rest of the chain.
        return chain.proceed(chain.request());
    }


    private boolean isBcReport(ReportRequest request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 858, new Class[]{ReportRequest.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns true on the first THINKING_GAME target; an empty target list gives false.
        for (ReportTarget target : request.getReportTargets()) {
            if (target == ReportTarget.THINKING_GAME) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> getPublicProperties() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 859, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, Object> properties = new HashMap<>();
        // Any exception stops the filling and is only logged. The caller then gets whatever
        // entries were put before the failure, possibly an empty map.
        try {
            properties.put("PID", CacheFactory.obtainRepository(GameConfigRepository.class).getPid());
            // area_id is the constant 100 and is not read from any source.
            properties.put("area_id", 100);
            int level = GameDataManager.getInstance().getRoleLevel();
            properties.put("role_level", level);
            properties.put("role_vip_level", GameDataManager.getInstance().getVipLevel());
            properties.put("server_id", GameDataManager.getInstance().getServerId());
            String userId = GameDataManager.getInstance().getGameUserId();
            // game_user_id and role_id are added only when non-empty, converted through
            // stringToLong with 0L given as the default.
            if (!TextUtils.isEmpty(userId)) {
                properties.put("game_user_id", ParseUtils.stringToLong(userId, 0L));
            }
            String roleId = GameDataManager.getInstance().getRoleId();
            if (!TextUtils.isEmpty(roleId)) {
                properties.put("role_id", ParseUtils.stringToLong(roleId, 0L));
            }
        } catch (Exception e) {
            Q1LogUtils.e(Q1Tag.Q1_REPORT, "getPublicProperties err:" + e.toString());
        }
        return properties;
    }

    @Override
    public ThreadPoolType getThread() {
        return ReportInterceptor.super.getThread();
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.THINKING;
    }
}
