/*
 * Immutable result of one strategy upload; Reporter copies its code and msg into the
 * ReportResponse.
 */
package com.q1.common.reporter.entity;

/**
 * Outcome of one strategy's upload: ReportResponse.RESPONSE_OK or RESPONSE_FAIL.
 */
public class StrategyResponse {
    private final int code;
    private final String msg;

    public StrategyResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
