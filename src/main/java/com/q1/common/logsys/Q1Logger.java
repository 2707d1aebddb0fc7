package com.q1.common.logsys;

import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.logsys.interceptor.LogInterceptor;

import java.util.Map;

/**
 * 日志打印与上报入口
 */
public class Q1Logger {

    /**
     * 一次性参数设置类，用于自定义本次打印的一些参数
     *
     * @return 本次设置一次性参数设置类
     */
    public static LogRequest.Builder interceptor(LogInterceptor interceptor) {
        // Each call starts a new LogRequest.Builder, so the interceptor applies only to logs made
        // through the returned builder.
        return new LogRequest.Builder().interceptor(interceptor);
    }

    /**
     * verbose 级别日志
     *
     * @param message 日志内容
     * @param tags    指定单条日志的记录标签
     */
    public static void v(String message, Q1Tag... tags) {
        // A fresh builder per call keeps one-off settings from one call out of the next.
        new LogRequest.Builder().v(message, tags);
    }

    /**
     * debug 级别日志
     *
     * @param message 日志内容
     * @param tags    指定单条日志的记录标签
     */
    public static void d(String message, Q1Tag... tags) {
        new LogRequest.Builder().d(message, tags);
    }

    /**
     * info 级别日志
     *
     * @param message 日志内容
     * @param tags    指定单条日志的记录标签
     */
    public static void i(String message, Q1Tag... tags) {
        new LogRequest.Builder().i(message, tags);
    }

    /**
     * warning 级别日志
     *
     * @param message 日志内容
     * @param tags    指定单条日志的记录标签
     */
    public static void w(String message, Q1Tag... tags) {
        new LogRequest.Builder().w(message, tags);
    }

    /**
     * error 级别日志
     *
     * @param message 日志内容
     * @param tags    指定单条日志的记录标签
     */
    public static void e(String message, Q1Tag... tags) {
        new LogRequest.Builder().e(message, tags);
    }

    /**
     * 日志上报
     *
     * @param from  事件来源
     * @param q1Tag 日志标签
     * @return 上报日志Builder
     */
    public static LogRequest.ReportBuilder builder(ReportFrom from, Q1Tag... q1Tag) {
        return new LogRequest.ReportBuilder(from, q1Tag);
    }

    public static String logDirPath() {
        // Returns null while no Context is available.
        return LogRepository.getInstance().getLogDir();
    }

    /**
     * 日志上报
     *
     * @param eventId 上报事件Code码
     * @param param   事件相关参数对象
     */
    public static void report(String eventId, Map<String, Object> param, Q1Tag... tags) {
        new LogRequest.Builder().report(eventId, param, tags);
    }

    /**
     * 设置 console 日志输出级别
     *
     * @param logcatLevel 日志级别，取值 0~6，超出范围时重置为 0
     */
    public static void setLogcatLevel(int logcatLevel) {
        // Out-of-range values become 0 instead of being rejected or clamped.
        LogRepository.getInstance().setLogcatLevel(logcatLevel);
    }

}
