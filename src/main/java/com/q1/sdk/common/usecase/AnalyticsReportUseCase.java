/*
 * Sends each UI action as a "uiAction" log event that carries the action code in an ext field of
 * the same name, aimed at the BC_USER report target.
 */
package com.q1.sdk.common.usecase;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;

/**
 * Reports what the player does on the SDK's screens.
 */
public class AnalyticsReportUseCase {
    /**
     * @param action page id + element code, e.g. "LQ0298" (close on that page)
     */
    public void addUiAction(String action) {
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_UI).action("uiAction")
                .ext("uiAction", action)
                .target(ReportTarget.BC_USER).track();
    }
}
