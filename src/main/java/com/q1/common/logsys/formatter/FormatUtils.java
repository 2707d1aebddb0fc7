package com.q1.common.logsys.formatter;

public class FormatUtils {

    public static String formatThread(Thread thread) {
        return "Thread: " + thread.getName() + "(" + thread.getId() + ")";
    }

    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("at ").append(element);
        }
        return sb.toString();
    }
}
