package com.q1.common.logsys.entity;

/**
 * LOG: a plain log line for the log store; REPORT: a tracking event for the report targets.
 */
public enum LogType {
    LOG, REPORT
}
