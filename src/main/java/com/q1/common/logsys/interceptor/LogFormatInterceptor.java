/*
 * Builds the display text of each request with DefaultBorderFormatter and stores it on the request
 * before passing control on.
 */
package com.q1.common.logsys.interceptor;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.formatter.DefaultBorderFormatter;

/**
 * 格式化日志输出内容，WARN及以上等级附带线程与调用栈
 */
public class LogFormatInterceptor implements LogInterceptor {
    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logRequest = chain.getLogInfo();
        DefaultBorderFormatter defaultBorderFormatter = new DefaultBorderFormatter();
        String thread = null;
        String stackTrace = null;
        // Only levels 4 and up (w and e from the builder) include thread and stack; an i() call at
        // level 3 leaves both slots null and formats just the message.
        if (logRequest.getLogLevel() >= 4) {
            thread = logRequest.getThread();
            stackTrace = logRequest.getStackTrace();
        }
        String logFormat = defaultBorderFormatter.format(new String[]{thread, stackTrace, logRequest.getMessage()});
        // Stored before proceed() so that code run through proceed can read it.
        logRequest.setLogFormat(logFormat);
        return chain.proceed();
    }

    @Override
    public boolean isLoggable() {
        return true;
    }
}
