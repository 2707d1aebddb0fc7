/*
 * Checks that a request is complete for its type. A failing request logs a reason under the
 * Q1SDK_Android tag and returns false without calling proceed(). REPORT requests need a
 * ReportBuilder and a source, and every other type needs a message and a valid level.
 */
package com.q1.common.logsys.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.LogType;
import com.q1.common.logsys.entity.Q1Tag;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 校验日志请求，非法请求将中断拦截链
 */
public class LogValidityInterceptor implements LogInterceptor {
    private static final int maxRecordSize = 32;
    private static ConcurrentHashMap<String, LinkedList<Long>> stackTrackRecord = new ConcurrentHashMap<>(maxRecordSize);
    private static ConcurrentLinkedQueue<String> stackTrackQueen = new ConcurrentLinkedQueue<>();

    @Override
    public boolean isLoggable() {
        return true;
    }

    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logInfo = chain.getLogInfo();
        LogType logType = logInfo.getLogType();
        // A null log type fails this equals test, so it falls into the plain-log branch below.
        if (LogType.REPORT.equals(logType)) {
            if (logInfo.getReportBuilder() == null) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "埋点日志：ReportRequest.Builder为空");
                return false;
            }

            if (logInfo.getReportFrom() == null) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "埋点日志：数据来源reportFrom为空");
                return false;
            }
        } else {
            // Covers LOG and any other type, including null; a null or empty message fails.
            if (TextUtils.isEmpty(logInfo.getMessage())) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "普通日志：必须包含message");
                return false;
            }

            // Accepts 1 to 6, which covers the builder levels 1 to 5 and also 6; 0 or 7 is
            // rejected.
            if (logInfo.getLogLevel() < 1 || logInfo.getLogLevel() > 6) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "普通日志：日志等级不合法");
                return false;
            }
        }

        return chain.proceed();
    }
}
