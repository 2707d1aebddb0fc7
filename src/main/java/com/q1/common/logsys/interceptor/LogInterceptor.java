package com.q1.common.logsys.interceptor;

import com.q1.common.logsys.entity.LogRequest;

/**
 * One step of the log chain built by LogCall. An interceptor that is not loggable is skipped.
 */
public interface LogInterceptor {

    boolean log(Chain chain) throws RuntimeException;

    boolean isLoggable();

    /**
     * A custom interceptor that ends the chain replaces the default output (LogReportInterceptor).
     * Interceptors that do not override isChainEnding report false.
     */
    default boolean isChainEnding() {
        return false;
    }

    interface Chain {
        LogRequest getLogInfo();

        boolean proceed();
    }
}
