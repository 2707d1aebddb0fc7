/*
 * Tracks one login attempt at a time. startGameLoginTrace opens a trace with a fresh random id,
 * and reportTraceEvent sends each step under that id and records its name. endGameLoginReportTrace
 * sends the recorded step list with the elapsed milliseconds, then closes the trace. All state
 * lives in this instance's fields, so one instance holds at most one trace, and starting again
 * throws away the earlier steps without reporting them.
 */
package com.q1.sdk.common.usecase;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.enums.EventFromTypeEnum;
import com.q1.sdk.common.constants.enums.ILoginTypeUIEnum;
import com.q1.sdk.common.entity.EventStatusEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The login trace: from the game's login / switch call to the login result, every page step is
 * reported with the trace id, and the end reports the whole path with its duration.
 */
public class ReportTraceUseCase {
    /**
     * Null means no trace is open; endGameLoginReportTrace checks it to skip reporting and sets it
     * back to null once it has reported.
     */
    private String traceId;
    private EventFromTypeEnum from;
    private long startTime;
    private String loginType;
    private final List<String> steps = new ArrayList<>();

    public void startGameLoginTrace(EventFromTypeEnum from) {
        this.traceId = UUID.randomUUID().toString();
        this.from = from;
        // Wall-clock start; the final duration is now minus this, e.g. started at 1000 and ended
        // at 4500 gives 3500 ms.
        this.startTime = System.currentTimeMillis();
        // Reset so the login type of an earlier trace is not carried into this one.
        this.loginType = null;
        steps.clear();
    }

    public void setCurLoginType(ILoginTypeUIEnum type) {
        // type must not be null, since getLoginTypeUI is called on it; the value goes with every
        // later step and with the final report.
        loginType = type.getLoginTypeUI();
    }

    public void reportTraceEvent(EventStatusEntity event) {
        steps.add(event.getEventName());
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN).action("loginTraceEvent")
                .ext("traceId", traceId).ext("event", event.getEventName()).ext("eventTime", event.getTime())
                .ext("loginType", loginType)
                .target(ReportTarget.BC_USER).track();
    }

    /**
     * Reports the finished trace; nothing when no trace was started.
     */
    public void endGameLoginReportTrace() {
        if (traceId == null) {
            return;
        }
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN).action("loginTrace")
                .ext("traceId", traceId).ext("from", from.name()).ext("loginType", loginType)
                .ext("steps", new ArrayList<>(steps)).ext("duration", System.currentTimeMillis() - startTime)
                .target(ReportTarget.BC_USER).track();
        // Closing the trace makes a second end call report nothing.
        traceId = null;
        steps.clear();
    }
}
