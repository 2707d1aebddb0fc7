/*
 * Sends each request by its log type to a reporter built around the whole chain, then continues
 * the chain.
 */
package com.q1.common.logsys.interceptor;

import android.util.Log;

import com.q1.common.logsys.entity.LogType;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.interceptor.report.LogEventReport;
import com.q1.common.logsys.interceptor.report.ReportEventReport;

/**
 * 日志postTo功能
 */
public class LogReportInterceptor implements LogInterceptor {
    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogType reportCallType = chain.getLogInfo().getLogType();
        // REPORT goes to ReportEventReport and LOG to LogEventReport; other types are only logged,
        // and proceed() is still called afterwards in every case.
        switch (reportCallType) {
            case REPORT:
                ReportEventReport reportEventReport = new ReportEventReport(chain);
                reportEventReport.log();
                break;
            case LOG:
                LogEventReport logEventReport = new LogEventReport(chain);
                logEventReport.log();
                break;
            default:
                Log.e(Q1Tag.Q1SDK_Android.name(), "未知logType：" + reportCallType);
                break;
        }


        return chain.proceed();
    }

    @Override
    public boolean isLoggable() {
        return true;
    }
}
