package com.q1.common.log;

/**
 * One message handled by a Logger.
 */
public class LogInfo {
    public int logLevel;
    public String levelName;
    public String tag;
    public Object content;
}
