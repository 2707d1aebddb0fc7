/*
 * Dispatches report requests. report builds a per-request chain from the interceptors that match
 * the target's platform and runs it as one task on a pool thread; the chain's last step calls the
 * target's strategy, which uploads through post. Interceptors and strategies live in static
 * registries shared by all threads, so they must be registered before the reports that need them.
 * A later addStrategy for the same target replaces the earlier one. Every outcome, a thrown
 * RuntimeException included, becomes a ReportResponse that is logged and handed to the request's
 * callback.
 */
package com.q1.common.reporter;

import android.os.SystemClock;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.BCCommonStrategy;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.CommLogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a report request through the registered interceptors (in registration order) and ends it
 * at the strategy registered for its target.
 */
public final class Reporter {
    /**
     * Copy-on-write, so report can iterate while another thread registers; the order of this list
     * is the chain order.
     */
    private static final List<ReportInterceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the strategy's own target, so each target has at most one strategy.
     */
    private static final Map<ReportTarget, BCCommonStrategy> STRATEGIES = new ConcurrentHashMap<>();

    private Reporter() {
    }

    public static void addInterceptor(ReportInterceptor interceptor) {
        INTERCEPTORS.add(interceptor);
    }

    public static void addStrategy(BCCommonStrategy strategy) {
        STRATEGIES.put(strategy.getReportTarget(), strategy);
    }

    /**
     * Runs on the thread pool the first interceptor of the chain names.
     */
    public static void report(final ReportRequest request, final ReportTarget target) {
        // The chain is filtered once, here, so interceptors registered later do not join a request
        // already dispatched.
        final List<ReportInterceptor> chain = new ArrayList<>();
        ReportTarget.Platform platform = ReportTarget.getTargetPlatform(target);
        for (ReportInterceptor interceptor : INTERCEPTORS) {
            ReportTarget.Platform p = interceptor.targetPlatform();
            if (p == ReportTarget.Platform.ALL || p == platform) {
                chain.add(interceptor);
            }
        }
        // Only the first interceptor's getThread matters: the whole chain, the strategy and the
        // callback all run in this one task. With no matching interceptors the task runs on IO.
        ThreadPoolType thread = chain.isEmpty() ? ThreadPoolType.IO : chain.get(0).getThread();
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(thread).run(new Runnable() {
            @Override
            public void run() {
                ReportResponse response;
                try {
                    response = new RealChain(chain, 0, target, request).proceed(request);
                } catch (RuntimeException e) {
                    response = new ReportResponse.ReportResponseBuilder().request(request)
                            .code(ReportResponse.RESPONSE_FAIL).msg(e.toString()).build();
                }
                CommLogUtils.d(Q1Tag.Q1_REPORT, "上报[" + request.getAction() + "] -> " + target + ": " + response);
                // The callback runs on the pool thread chosen above, not on the thread that called
                // report.
                if (request.getCallback() != null) {
                    request.getCallback().onResult(response);
                }
            }
        });
    }

    /**
     * POSTs the body; true for an HTTP 2xx answer.
     */
    public static boolean post(String url, byte[] body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read limits keep an unresponsive endpoint from holding an IO
            // thread indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Example: 204 counts as success, while 304 or 500 return false; I/O errors are logged
            // and also return false.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            CommLogUtils.w(Q1Tag.Q1_REPORT, "post " + url + " failed: " + e);
            return false;
        } finally {
            // Runs on every path, including the returns inside try and catch.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Each RealChain is a fixed position in the interceptor list. proceed creates the next
     * position instead of advancing this one, so an interceptor that calls proceed twice runs the
     * rest of the chain twice.
     */
    private static final class RealChain implements ReportInterceptor.Chain {
        private final List<ReportInterceptor> interceptors;
        private final int index;
        private final ReportTarget target;
        private final ReportRequest request;

        RealChain(List<ReportInterceptor> interceptors, int index, ReportTarget target, ReportRequest request) {
            this.interceptors = interceptors;
            this.index = index;
            this.target = target;
            this.request = request;
        }

        @Override
        public ReportRequest request() {
            return request;
        }

        @Override
        public ReportResponse proceed(ReportRequest request) {
            // Example with two interceptors: the chain at 0 calls interceptor 0 with a chain at 1,
            // that one calls interceptor 1 with a chain at 2, and there index equals size, so the
            // strategy gets whatever request the last proceed passed.
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new RealChain(interceptors, index + 1, target, request));
            }
            ReportResponse.ReportResponseBuilder builder = new ReportResponse.ReportResponseBuilder().request(request);
            BCCommonStrategy strategy = STRATEGIES.get(target);
            // A missing strategy fails the report instead of throwing, so the callback still
            // learns the outcome.
            if (strategy == null) {
                return builder.code(ReportResponse.RESPONSE_FAIL).msg("no strategy for " + target).build();
            }
            // elapsedRealtime is monotonic, so cost ignores wall-clock changes. It covers the
            // upload plus any resend the strategy does on success, in milliseconds cast to int.
            long start = SystemClock.elapsedRealtime();
            StrategyResponse response = strategy.report(request);
            return builder.addResponses(response).code(response.getCode()).msg(response.getMsg())
                    .cost((int) (SystemClock.elapsedRealtime() - start)).build();
        }
    }
}
