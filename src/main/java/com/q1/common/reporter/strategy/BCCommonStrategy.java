/*
 * Base for upload strategies: a subclass supplies only the URL and the target. report flattens the
 * request into one JSON object and posts it through Reporter.post; on failure it stores the
 * encoded bytes for resendStored. A successful upload drains the store synchronously on the same
 * thread, and a static flag lets only one drain run at a time across all strategies.
 */
package com.q1.common.reporter.strategy;

import com.google.gson.Gson;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.Reporter;
import com.q1.common.reporter.TimeSync;
import com.q1.common.reporter.db.DatabaseAdapter;
import com.q1.common.reporter.entity.EventDBEntity;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.entity.StrategyResponse;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Posts a BC event as JSON to getUrl(): the params at top level plus "action", "ext", "time" and
 * "target". A failed upload is kept in the events table and sent again on the next start or after the next
 * successful upload.
 */
public abstract class BCCommonStrategy {
    private static final String JSON = "application/json; charset=utf-8";
    private static final AtomicBoolean RESENDING = new AtomicBoolean();

    public abstract String getUrl();

    public abstract ReportTarget getReportTarget();

    public StrategyResponse report(ReportRequest request) {
        // Params are copied so the added keys never land in the request's own map; a param named
        // action, ext, time or target is overwritten by the puts below.
        Map<String, Object> body = new HashMap<>(request.getParamsMaps());
        body.put("action", request.getAction());
        body.put("ext", request.getReportExtMaps());
        // The synced clock's date as milliseconds since the epoch.
        body.put("time", TimeSync.getInstance().getDate().getTime());
        body.put("target", getReportTarget().name());
        String url = getUrl();
        byte[] data = new Gson().toJson(body).getBytes(Charset.forName("UTF-8"));
        if (Reporter.post(url, data, JSON)) {
            resendStored();
            return new StrategyResponse(ReportResponse.RESPONSE_OK, getReportTarget() + " ok");
        }
        // The url is stored with the bytes, and resendStored posts each row to its own stored url.
        boolean saved = DatabaseAdapter.getInstance().insert(url, data);
        return new StrategyResponse(ReportResponse.RESPONSE_FAIL, getReportTarget() + " upload failed, saved: " + saved);
    }

    /**
     * Sends the stored events oldest first, deleting each one sent; stops at the first failure.
     */
    public static void resendStored() {
        // A caller that finds a resend already running returns at once instead of waiting, and
        // leaves the remaining rows to that run.
        if (!RESENDING.compareAndSet(false, true)) {
            return;
        }
        try {
            DatabaseAdapter db = DatabaseAdapter.getInstance();
            for (EventDBEntity event : db.queryHistoryList()) {
                if (!Reporter.post(event.getUrl(), event.getData(), JSON)) {
                    // Breaking here leaves this row and all later ones stored, so their order is
                    // kept for the next attempt.
                    break;
                }
                db.delete(event.getId());
            }
        } finally {
            // Cleared in finally so that an exception from the database still lets later resends
            // run.
            RESENDING.set(false);
        }
    }
}
