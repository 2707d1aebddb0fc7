/*
 * Receives one ReportResponse per report call, on the pool thread that ran the chain.
 */
package com.q1.common.reporter.callback;

import com.q1.common.reporter.entity.ReportResponse;

/**
 * Told the outcome of a tracked event, once per report target.
 */
public interface ReportCallback {
    void onResult(ReportResponse response);
}
