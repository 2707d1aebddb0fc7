package com.q1.common.logsys.core;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.interceptor.LogFormatInterceptor;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.logsys.interceptor.LogReportInterceptor;
import com.q1.common.logsys.interceptor.LogValidityInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the log chain for one request: validity, format, the request's own interceptor, report.
 */
public class LogCall {
    private final LogRequest request;
    private final List<LogInterceptor> interceptors = new ArrayList<>();

    public LogCall(LogRequest request) {
        this.request = request;
        interceptors.add(new LogValidityInterceptor());
        interceptors.add(new LogFormatInterceptor());
        LogInterceptor custom = request.getInterceptor();
        if (custom != null) {
            interceptors.add(custom);
        }
        if (custom == null || !custom.isChainEnding()) {
            interceptors.add(new LogReportInterceptor());
        }
    }

    public boolean log() {
        return new RealChain(0).proceed();
    }

    private class RealChain implements LogInterceptor.Chain {
        private final int index;

        RealChain(int index) {
            this.index = index;
        }

        @Override
        public LogRequest getLogInfo() {
            return request;
        }

        @Override
        public boolean proceed() {
            for (int i = index; i < interceptors.size(); i++) {
                LogInterceptor interceptor = interceptors.get(i);
                if (interceptor.isLoggable()) {
                    return interceptor.log(new RealChain(i + 1));
                }
            }
            return true;
        }
    }
}
