package com.q1.common.logsys.interceptor.report;

import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.Reporter;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.util.CommLogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Turns a REPORT request into one ReportRequest per target and hands each to the Reporter.
 * The delivered lists map an action to a ReportTarget bit mask (0 = every target): a game event on
 * the game black list loses the masked targets; while the SDK white list is not empty, an SDK event
 * is sent only if listed, and only to the masked targets.
 */
public class ReportEventReport {
    private final LogInterceptor.Chain chain;

    public ReportEventReport(LogInterceptor.Chain chain) {
        this.chain = chain;
    }

    public void log() {
        // The event's own log line ("埋点日志上报：...") goes to the log store like any LOG request.
        new LogEventReport(chain).log();
        LogRequest info = chain.getLogInfo();
        LogRequest.ReportBuilder builder = info.getReportBuilder();
        String action = builder.getAction();
        DeveloperConfig config = LogRepository.getInstance().getLogConfig();
        HashSet<ReportTarget> targets = new HashSet<>(builder.getReportTargets());
        if (info.getReportFrom() == ReportFrom.FROM_GAME) {
            HashMap<String, Integer> blackList = config.getGameEventBlackListMap();
            Integer mask = blackList == null ? null : blackList.get(action);
            if (mask != null) {
                for (Iterator<ReportTarget> it = targets.iterator(); it.hasNext(); ) {
                    if (inMask(mask, it.next())) {
                        it.remove();
                    }
                }
            }
        } else {
            HashMap<String, Integer> whiteList = config.getSdkEventWhiteListMap();
            if (whiteList != null && !whiteList.isEmpty()) {
                Integer mask = whiteList.get(action);
                for (Iterator<ReportTarget> it = targets.iterator(); it.hasNext(); ) {
                    ReportTarget target = it.next();
                    if (mask == null || !inMask(mask, target)) {
                        it.remove();
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            CommLogUtils.d(Q1Tag.Q1_REPORT, "事件[" + action + "]被上报名单过滤，不上报");
            return;
        }
        for (ReportTarget target : targets) {
            // Each target gets its own maps, so one platform's interceptors do not change another's.
            ReportRequest request = new ReportRequest.Builder()
                    .action(action)
                    .params(builder.getParamsMaps())
                    .ext(builder.getReportExtMaps())
                    .target(targets)
                    .callback(builder.getReportCallback())
                    .build();
            Reporter.report(request, target);
        }
    }

    private static boolean inMask(int mask, ReportTarget target) {
        return mask == 0 || (mask & target.getValue()) != 0;
    }
}
