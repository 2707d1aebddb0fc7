/*
 * Describes one log or tracking event and the builders that assemble and send it. Builder collects
 * type, level, message, tags and source; its shortcut methods v, d, i, w, e and report fill these
 * in, then log() captures the current thread and stack through addStackTrace, runs the build()
 * checks and passes the finished LogRequest to LogCall. ReportBuilder gathers the action,
 * parameters, extra fields, targets and tags of a tracking event; track() validates it, wraps it
 * in a new Builder and sends it through Builder.report. After construction, the only field that
 * can still change is logFormat, written later through setLogFormat.
 */
package com.q1.common.logsys.entity;

import android.text.TextUtils;

import com.q1.common.logsys.core.LogCall;
import com.q1.common.logsys.formatter.FormatUtils;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.callback.ReportCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 日志请求
 *
 */
public class LogRequest {
    private final LogType logType;//日志类型
    private final HashSet<Q1Tag> tags;//日志tag
    private final String message;//日志信息
    private final int logLevel;//日志输出等级:VERBOSE DEBUG INFO WARN ERROR ASSERT
    private final LogInterceptor interceptor;//定制拦截器
    private final String thread;//打印线程，此对象代表当时的打印线程
    private final String stackTrace;//调用栈
    /**
     * Holds the tracking event for REPORT requests; it is null for plain logs unless the Builder
     * was created with a ReportBuilder.
     */
    private final ReportBuilder reportBuilder;
    private final ReportFrom reportFrom;//数据来源
    /**
     * Stays null until something calls setLogFormat, so a reader must not assume formatted text is
     * present before the format step has run.
     */
    private String logFormat;//格式化后的输出内容

    /**
     * Fields are copied by reference, so tags is the builder's own HashSet; adding tags to the
     * builder afterwards also changes this request.
     */
    private LogRequest(Builder builder) {
        this.logType = builder.logType;
        this.tags = builder.tags;
        this.logLevel = builder.logLevel;
        this.message = builder.message;
        this.interceptor = builder.interceptor;
        this.thread = builder.thread;
        this.stackTrace = builder.stackTrace;
        this.reportBuilder = builder.reportBuilder;
        this.reportFrom = builder.reportFrom;
    }

    public LogInterceptor getInterceptor() {
        return interceptor;
    }

    public String getLogFormat() {
        return logFormat;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public LogType getLogType() {
        return logType;
    }

    public String getMessage() {
        return message;
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    public ReportFrom getReportFrom() {
        return reportFrom;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<Q1Tag> getTags() {
        return tags;
    }

    public String getThread() {
        return thread;
    }

    public void setLogFormat(String logFormat) {
        this.logFormat = logFormat;
    }

    @Override
    public String toString() {
        return "LogRequest{" +
                "logType=" + logType +
                ", tags=" + tags +
                ", message='" + message + '\'' +
                ", logLevel=" + logLevel +
                ", interceptor=" + interceptor +
                ", thread='" + thread + '\'' +
                ", stackTrace='" + stackTrace + '\'' +
                ", reportBuilder=" + reportBuilder +
                ", reportFrom=" + reportFrom +
                ", logFormat='" + logFormat + '\'' +
                '}';
    }

    /**
     * Holds request state across calls: tags gather in one set, so using one Builder for several
     * shortcut calls merges all their tags into each later request.
     */
    public final static class Builder {
        private final HashSet<Q1Tag> tags = new HashSet<>();
        private LogType logType;//日志类型
        private String message;//日志信息
        private int logLevel;//日志输出等级:VERBOSE DEBUG INFO WARN ERROR ASSERT
        private LogInterceptor interceptor;//定制拦截器
        private String thread;//打印线程，此对象代表当时的打印线程
        private String stackTrace;//调用栈
        private ReportBuilder reportBuilder;
        private ReportFrom reportFrom;//数据来源

        /**
         * Every request starts with Q1SDK_Android, which keeps the set non-empty for the tags
         * check in build().
         */
        public Builder() {
            tags.add(Q1Tag.Q1SDK_Android);
        }

        /**
         * Used by ReportBuilder.track so that report() can read the action, targets and maps of
         * the given event.
         */
        public Builder(ReportBuilder reportBuilder) {
            tags.add(Q1Tag.Q1SDK_Android);
            this.reportBuilder = reportBuilder;
        }

        /**
         * thread, reportFrom, stackTrace, the varargs tag and reportBuilder are private, so
         * outside callers can set them only through the shortcut methods and addStackTrace.
         */
        private Builder thread(String thread) {
            this.thread = thread;
            return this;
        }

        private Builder reportFrom(ReportFrom from) {
            this.reportFrom = from;
            return this;
        }

        private Builder stackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
            return this;
        }

        /**
         * A null varargs array is ignored, and duplicate tags collapse because the target is a
         * set.
         */
        private Builder tag(Q1Tag... tags) {
            if (tags != null) {
                List<Q1Tag> q1TagList = Arrays.asList(tags);
                this.tags.addAll(q1TagList);
            }
            return this;
        }

        public Builder tag(HashSet<Q1Tag> tags) {
            if (tags != null) {
                this.tags.addAll(tags);
            }
            return this;
        }

        public Builder logType(LogType logType) {
            this.logType = logType;
            return this;
        }

        private Builder reportBuilder(ReportBuilder reportBuilder) {
            this.reportBuilder = reportBuilder;
            return this;
        }

        /**
         * Levels used by the shortcuts are v=1, d=2, i=3, w=4 and e=5; each one marks the source
         * as FROM_SDK, which build() requires, and sends the request at once.
         */
        public final void v(String log, Q1Tag... tags) {
            tag(tags)
                    .logType(LogType.LOG)
                    .logLevel(1)
                    .message(log)
                    .reportFrom(ReportFrom.FROM_SDK)
                    .log();
        }

        public final void d(String log, Q1Tag... tags) {
            tag(tags)
                    .logType(LogType.LOG)
                    .logLevel(2)
                    .message(log)
                    .reportFrom(ReportFrom.FROM_SDK)
                    .log();
        }

        public final void i(String log, Q1Tag... tags) {
            tag(tags)
                    .logType(LogType.LOG)
                    .logLevel(3)
                    .message(log)
                    .reportFrom(ReportFrom.FROM_SDK)
                    .log();
        }

        public final void w(String log, Q1Tag... tags) {
            tag(tags)
                    .logType(LogType.LOG)
                    .logLevel(4)
                    .message(log)
                    .reportFrom(ReportFrom.FROM_SDK)
                    .log();
        }

        public final void e(String log, Q1Tag... tags) {
            tag(tags)
                    .logType(LogType.LOG)
                    .logLevel(5)
                    .message(log)
                    .reportFrom(ReportFrom.FROM_SDK)
                    .log();
        }

        public final Builder interceptor(LogInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /**
         * addStackTrace must run before build so the request carries thread and stack. A chain
         * made only of public setters cannot set reportFrom, so build() throws here for it.
         */
        public final void log() {
            Builder builder = addStackTrace();
            LogRequest logRequest = builder.build();
            new LogCall(logRequest).log();
        }

        /**
         * The Throwable is created here, so its trace starts at this method followed by the
         * builder frames above the caller; calling this from another place changes the top frames
         * given to formatStackTrace.
         */
        public Builder addStackTrace() {
            String thread = FormatUtils.formatThread(Thread.currentThread());
            String stackTrace = FormatUtils.formatStackTrace(new Throwable().getStackTrace());
            return this.thread(thread)
                    .stackTrace(stackTrace);
        }

        /**
         * No range check here; LogValidityInterceptor later accepts only 1 to 6 for requests that
         * are not REPORT.
         */
        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each failed check throws a RuntimeException instead of returning, so log() stops before
         * LogCall is created.
         */
        public LogRequest build() {
            if (tags == null || tags.isEmpty()) {
                throw new RuntimeException("build LogRequest failed, tags is null.");
            }

            if (logType == null) {
                throw new RuntimeException("build LogRequest failed, logTypes is null.");
            }

            if (reportFrom == null) {
                throw new RuntimeException("build LogRequest failed, reportFrom is null.");
            }


            return new LogRequest(this);
        }

        /**
         * Entry point for ReportBuilder.track. It requires the ReportBuilder passed to the
         * constructor and writes its action, targets, params and ext maps into the message. It
         * then logs a REPORT request at level 3 with the caller's source and tags.
         */
        public final void report(ReportFrom from, HashSet<Q1Tag> tags) {
            if (reportBuilder == null) {
                throw new RuntimeException("埋点日志上报builder为空");
            }

            String log = new StringBuilder()
                    .append("埋点日志上报：")
                    .append(reportBuilder.action)
                    .append("，原Target：")
                    .append(reportBuilder.reportTargets)
                    .append("，参数 paramsMaps：")
                    .append(reportBuilder.paramsMaps)
                    .append("，参数 extMaps：")
                    .append(reportBuilder.reportExtMaps)
                    .toString();

            tag(tags)
                    .logType(LogType.REPORT)
                    .logLevel(3)
                    .message(log)
                    .reportBuilder(reportBuilder)
                    .reportFrom(from)
                    .log();
        }

        //默认向thinkingData上报
        public final void report(String action, Map<String, Object> reportExtMaps, Q1Tag... tags) {
            // This overload always sends to THINKING_SDK alone; events for other targets go
            // through ReportBuilder.target and track().
            ReportTarget reportTargets = ReportTarget.THINKING_SDK;

            String log = "埋点日志上报：" +
                    action +
                    "，原Target：" +
                    reportTargets;

            // Parameters appear in the message only when the map is non-null.
            if (reportExtMaps != null) {
                log += "，参数：" + reportExtMaps;
            }

            // Constructed directly rather than through ReportBuilder.build(); the same tags go to
            // both the tracking event and this request.
            ReportBuilder reportBuilder = new ReportBuilder(ReportFrom.FROM_SDK, tags)
                    .action(action)
                    .ext(reportExtMaps)
                    .target(reportTargets);

            tag(tags)
                    .logType(LogType.REPORT)
                    .logLevel(3)
                    .reportFrom(ReportFrom.FROM_SDK)
                    .message(log)
                    .reportBuilder(reportBuilder)
                    .log();
        }
    }

    /**
     * Collects one tracking event. The params and ext maps and the targets and tags sets only
     * grow, except that targetReplace resets targets; a key put twice keeps its last value.
     */
    public final static class ReportBuilder {
        private final HashMap<String, Object> paramsMaps = new HashMap<>();
        private final HashMap<String, Object> reportExtMaps = new HashMap<>();
        private final HashSet<ReportTarget> reportTargets = new HashSet<>();
        private final HashSet<Q1Tag> q1Tags = new HashSet<>();
        private final ReportFrom reportFrom;
        private String action;
        private ReportCallback reportCallback;

        /**
         * @param reportFrom 上报来源
         * @param tags       日志tag
         */
        public ReportBuilder(ReportFrom reportFrom, Q1Tag... tags) {
            this.reportFrom = reportFrom;
            // Tags can be supplied only here; no later method adds to q1Tags.
            this.q1Tags.addAll(Arrays.asList(tags));
        }

        /**
         * @param action 上报的action
         */
        public ReportBuilder action(String action) {
            this.action = action;
            return this;
        }

        /**
         * 参数检查，非法参数将阻断调用
         */
        public ReportBuilder build() {
            // Returns this once every check passes, so the validated object is the builder itself;
            // when several fields are missing, the first failing check decides which message is
            // thrown.
            if (TextUtils.isEmpty(action)) {
                throw new RuntimeException("build ReportBuilder failed, action is empty.");
            }

            if (reportTargets.isEmpty()) {
                throw new RuntimeException("build ReportBuilder failed, reportTargets is empty.");
            }

            if (q1Tags.isEmpty()) {
                throw new RuntimeException("build ReportBuilder failed, q1Tag is empty.");
            }

            if (reportFrom == null) {
                throw new RuntimeException("build LogRequest failed, reportFrom is null.");
            }
            return this;
        }

        /**
         * @param key   上报参数key
         * @param value 上报参数value
         */
        public ReportBuilder params(String key, Object value) {
            paramsMaps.put(key, value);
            return this;
        }

        /**
         * @param paramsMaps 上报参数Map
         */
        public ReportBuilder params(Map<String, Object> paramsMaps) {
            if (paramsMaps != null) {
                this.paramsMaps.putAll(paramsMaps);
            }
            return this;
        }

        /**
         * @param key   上报时自定义参数key
         * @param value 上报时自定义参数value
         */
        public ReportBuilder ext(String key, Object value) {
            reportExtMaps.put(key, value);
            return this;
        }

        public ReportBuilder ext(Map<String, Object> reportExtMaps) {
            if (reportExtMaps != null) {
                this.reportExtMaps.putAll(reportExtMaps);
            }
            return this;
        }

        /**
         * @param targets 上报目标
         */
        public ReportBuilder target(ReportTarget... targets) {
            List<ReportTarget> targetList = Arrays.asList(targets);
            this.reportTargets.addAll(targetList);
            return this;
        }

        public ReportBuilder target(HashSet<ReportTarget> targets) {
            this.reportTargets.addAll(targets);
            return this;
        }

        /**
         * Unlike target, this drops all earlier targets; for example, with {A, B} set and {C}
         * passed, only C remains.
         */
        public ReportBuilder targetReplace(HashSet<ReportTarget> targets) {
            this.reportTargets.clear();
            this.reportTargets.addAll(targets);
            return this;
        }

        public final String getAction() {
            return action;
        }

        /**
         * The getters return the live collections, so a caller's changes reach the event that will
         * be reported.
         */
        public final HashMap<String, Object> getParamsMaps() {
            return paramsMaps;
        }

        public final ReportCallback getReportCallback() {
            return reportCallback;
        }

        public final HashMap<String, Object> getReportExtMaps() {
            return reportExtMaps;
        }

        public final HashSet<ReportTarget> getReportTargets() {
            return reportTargets;
        }

        @Override
        public String toString() {
            return "ReportBuilder{" +
                    "action='" + action + '\'' +
                    ", paramsMaps=" + paramsMaps +
                    ", reportExtMaps=" + reportExtMaps +
                    ", reportTargets=" + reportTargets +
                    ", q1Tags=" + q1Tags +
                    ", reportFrom=" + reportFrom +
                    ", reportCallback=" + reportCallback +
                    '}';
        }

        /**
         * Validation runs first, so an invalid event throws before any logging; the event's own
         * reportFrom and q1Tags become the request's source and extra tags.
         */
        public final void track() {
            ReportBuilder builder = this.build();
            new LogRequest.Builder(builder)
                    .report(reportFrom, q1Tags);
        }

        public final void track(ReportCallback callback) {
            ReportBuilder builder = this.build();
            // The callback is attached only after build() passes, so a failing event never stores
            // it.
            builder.reportCallback = callback;
            new LogRequest.Builder(builder)
                    .report(reportFrom, q1Tags);
        }
    }
}
