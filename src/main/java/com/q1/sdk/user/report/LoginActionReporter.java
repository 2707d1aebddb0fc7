/*
 * Builds one Q1Logger event under the login tag with action loginActionFail, carrying message,
 * result code and login type as params, and tracks it to the BC_USER target. Static and stateless:
 * one event per call.
 */
package com.q1.sdk.user.report;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;

/**
 * Sends failed login actions to the backend's user report.
 */
public class LoginActionReporter {

    public static void reportLoginFailure(String msg, int errorCode, int loginType) {
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action("loginActionFail")
                .params("message", msg)
                .params("resultCode", errorCode)
                .params("loginType", loginType)
                .target(ReportTarget.BC_USER)
                .track();
    }
}
