/*
 * Formats messages at five numbered levels and sends each one three ways: to every registered
 * Callback, to logcat when the level is at or above the instance's threshold, and, when disk
 * caching was set up with a path, as a timestamped line to a CacheManager. Instances are made only
 * through Builder. Each constructor call registers the new instance in a static map keyed by its
 * tag, which the static shareInstance, addCallback and removeCallback methods use to reach a
 * logger by tag. Only logcat output is filtered by the threshold; callbacks and disk lines are
 * not.
 */
package com.q1.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.util.FileUtils;
import com.q1.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志记录管理
 */
public class Logger {

    /**
     * 详细信息日志级别
     */
    public final static int LOG_LEVEL_VERBOSE = 1;

    /**
     * 调试日志级别
     */
    public final static int LOG_LEVEL_DEBUG = 2;

    /**
     * 普通日志级别
     */
    public final static int LOG_LEVEL_INFO = 3;

    /**
     * 警告日志级别
     */
    public final static int LOG_LEVEL_WARNING = 4;

    /**
     * 报错日志级别
     */
    public final static int LOG_LEVEL_ERROR = 5;

    /**
     * 不打印日志
     */
    public static final int LOG_LEVEL_NONE = 1024;

    /**
     * Tag used for logcat, callbacks and disk lines; tag() can change it, but the sCache key stays
     * the tag the instance was built with, so shareInstance with the new tag does not find it.
     */
    private String mTag;
    /**
     * Logcat threshold: levels below it are not printed. LOG_LEVEL_NONE (1024) is above every
     * level, so it silences logcat while callbacks and disk lines go on.
     */
    private int mLevel;
    /**
     * Stays null unless disk caching was requested with a non-empty path; saveInternal checks for
     * null before writing.
     */
    private CacheManager mCacheManager;

    private final boolean mNeedDiskCache;
    private final String mCacheFilePath;
    /**
     * Kept in insertion order with duplicates allowed, so a callback added twice is called twice
     * per message.
     */
    private final List<Callback> mCallbacks = new ArrayList<>();

    /**
     * Registry of built loggers keyed by build-time tag; building a second logger with an existing
     * tag replaces the earlier entry.
     */
    private static final Map<String, Logger> sCache = new HashMap<>();

    private Logger(Builder builder) {
        this.mTag = builder.tag;
        this.mLevel = builder.level;
        this.mNeedDiskCache = builder.needDiskCache;
        this.mCacheFilePath = builder.cacheFilePath;
        int maxCacheLine = builder.maxCacheLine;

        if (mNeedDiskCache && !TextUtils.isEmpty(mCacheFilePath)) {
            mCacheManager = new CacheManager(maxCacheLine, mCacheFilePath);
        }
        addCallback(builder.callback);
        sCache.put(this.mTag, this);
    }

    /**
     * Reaches a logger through the registry; if no logger was built with that tag, the callback is
     * dropped without error.
     */
    public static void addCallback(String tag, Callback callback) {
        Logger logger = Logger.shareInstance(tag);
        Log.d("q1test", "" + logger);
        if (logger == null) return;
        logger.addCallback(callback);
    }

    /**
     * Builds the LogInfo record and notifies callbacks with String.valueOf(message), so a null
     * message arrives as "null". It then hands the record to logcat output and to the disk save,
     * in that order. A level outside 1 to 5 gets an empty level name and no callbacks.
     */
    private void log(int level, Object message) {
        LogInfo logInfo = new LogInfo();
        logInfo.logLevel = level;
        logInfo.content = message;
        logInfo.tag = mTag;
        String levelTag;
        switch (level) {
            case LOG_LEVEL_DEBUG:
                levelTag = "D";
                for (Callback callback : mCallbacks) {
                    callback.d(mTag, String.valueOf(message));
                }
                break;
            case LOG_LEVEL_INFO:
                levelTag = "I";
                for (Callback callback : mCallbacks) {
                    callback.i(mTag, String.valueOf(message));
                }
                break;
            case LOG_LEVEL_WARNING:
                levelTag = "W";
                for (Callback callback : mCallbacks) {
                    callback.w(mTag, String.valueOf(message));
                }
                break;
            case LOG_LEVEL_ERROR:
                levelTag = "E";
                for (Callback callback : mCallbacks) {
                    callback.e(mTag, String.valueOf(message));
                }
                break;
            case LOG_LEVEL_VERBOSE:
                levelTag = "V";
                for (Callback callback : mCallbacks) {
                    callback.v(mTag, String.valueOf(message));
                }
                break;
            default:
                levelTag = "";
        }
        logInfo.levelName = levelTag;

        loggerInternal(logInfo);
        saveInternal(logInfo);
    }

    private void loggerInternal(LogInfo logInfo) {
        int level = logInfo.logLevel;
        String message = String.valueOf(logInfo.content);

        // Example: with the default threshold LOG_LEVEL_DEBUG (2), a verbose message (1) stops
        // here, while an info message (3) goes on to Log.i.
        if (level < mLevel) {
            return;
        }
        switch (level) {
            case LOG_LEVEL_DEBUG:
                Log.d(mTag, message);
                break;
            case LOG_LEVEL_INFO:
                Log.i(mTag, message);
                break;
            case LOG_LEVEL_WARNING:
                Log.w(mTag, message);
                break;
            case LOG_LEVEL_ERROR:
                Log.e(mTag, message);
                break;
            case LOG_LEVEL_VERBOSE:
                Log.v(mTag, message);
                break;
        }

    }

    public static void removeCallback(String tag, Callback callback) {
        Logger logger = Logger.shareInstance(tag);
        if (logger == null) return;
        logger.removeCallback(callback);
    }

    /**
     * Each message becomes one line, such as "<currentTime> W/Q1SDK_Android: disk low". The line
     * is dropped unless caching is on, a CacheManager exists and createFileIfNotExists returns
     * non-null.
     */
    private void saveInternal(LogInfo logInfo) {
        if (!mNeedDiskCache) return;
        if (mCacheManager == null) return;
        if (FileUtils.createFileIfNotExists(mCacheFilePath) == null) return;
        String line = TimeUtils.currentTime() + " " +
                logInfo.levelName +
                "/" +
                logInfo.tag +
                ": " +
                logInfo.content;

        mCacheManager.save(line);
    }

    /**
     * 获取任一已创建的Logger实例
     */
    public static Logger shareInstance() {
        // HashMap order is unspecified, so with several loggers the one returned cannot be
        // predicted; returns null when none has been built.
        Map<String, Logger> cache = Logger.sCache;
        if (cache.size() == 0) return null;
        return cache.values().iterator().next();
    }

    /**
     * 获取日志对象
     */
    public static Logger shareInstance(String tag) {
        Map<String, Logger> cache = Logger.sCache;
        if (cache.containsKey(tag)) {
            return cache.get(tag);
        }
        return null;
    }

    /**
     * 添加回调
     */
    public void addCallback(Callback callback) {
        if (callback == null) return;
        this.mCallbacks.add(callback);
    }


    public void d(Object message) {
        log(LOG_LEVEL_DEBUG, message);
    }


    public void e(Object message) {
        log(LOG_LEVEL_ERROR, message);
    }

    public void i(Object message) {
        log(LOG_LEVEL_INFO, message);
    }

    /**
     * 删除回调
     */
    public void removeCallback(Callback callback) {
        // List.remove drops only the first equal entry, so a callback added twice needs two
        // removals.
        this.mCallbacks.remove(callback);
    }

    /**
     * 设置日志级别，低于该日志级别的不输出到 logcat
     *
     * @param level 日志级别
     */
    public void setLogLevel(int level) {
        // Applies from the next message on and changes only logcat output, not callbacks or disk
        // lines.
        this.mLevel = level;
    }

    public Logger tag(String tag) {
        this.mTag = tag;
        return this;
    }



    public void v(Object message) {
        log(LOG_LEVEL_VERBOSE, message);
    }

    public void w(Object message) {
        log(LOG_LEVEL_WARNING, message);
    }

    public static class Builder {
        /**
         * Defaults: tag Q1SDK_Android, threshold DEBUG, no disk cache, and 1024 as the
         * maxCacheLine passed to CacheManager.
         */
        private String tag = "Q1SDK_Android";
        private int level = LOG_LEVEL_DEBUG;
        private boolean needDiskCache = false;
        private Callback callback;
        private int maxCacheLine = 1024;
        /**
         * Disk caching needs both needDiskCache(true) and a non-empty path; either one alone
         * leaves the logger without a CacheManager.
         */
        private String cacheFilePath;

        public Logger build() {
            return new Logger(this);
        }

        public Builder cacheFilePath(String cacheFilePath) {
            this.cacheFilePath = cacheFilePath;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder maxCacheLine(int maxCacheLine) {
            this.maxCacheLine = maxCacheLine;
            return this;
        }

        public Builder needDiskCache(boolean needDiskCache) {
            this.needDiskCache = needDiskCache;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }
    }

}
