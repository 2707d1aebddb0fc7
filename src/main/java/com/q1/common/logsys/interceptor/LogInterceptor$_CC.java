package com.q1.common.logsys.interceptor;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 8, versionHash = "7a5b85d3ee2e0991ca3502602e9389a98f55c0576b887125894a7ec03823f8d3")
public final class LogInterceptor$_CC {
    /**
     * Interceptors that do not override isChainEnding report false.
     */
    public static boolean $default$isChainEnding(LogInterceptor logInterceptor) {
        return false;
    }
}
