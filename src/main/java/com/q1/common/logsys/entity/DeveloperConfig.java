/*
 * Holds log and monitoring settings as getter/setter pairs, each with a default used when no value
 * is supplied. LogRepository uses a default instance before any config arrives and reads the log
 * key, the validity days and the custom parameters from a supplied one. customParams is a JSON
 * string of Key/Value entries that getCustomParamsMap parses on first call and then caches. The
 * nested CustomParams class is both the type each entry is parsed into and the holder of the key
 * names looked up in that map.
 */
package com.q1.common.logsys.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置文件
 * <p/>
 */
public class DeveloperConfig {

    /**
     * 日志总开关
     */
    private boolean openLog = true;
    /**
     * Logcat 输出最低级别
     */
    private int logcatLevel = 1;
    /**
     * 上报等级
     */
    private int reportLevel = 5;
    /**
     * 日志记录级别
     */
    private int logLevel = 1;

    /**
     * LogRepository.initFlog passes this to Flog.makeFlog as the app key.
     */
    private String logKey = "YOUR_LOG_KEY";
    /**
     * 日志存储的天数
     */
    private int logValidity = 5;
    /**
     * 是否支持日志上传
     */
    private int logUpLoading = 0;
    /**
     * 日志上传地址
     */
    private String logUpLoadingUrl = "";
    /**
     * 崩溃是否需要收集
     */
    private boolean openCrash = true;
    /**
     * 是否打开卡顿收集
     */
    private boolean openBlocked = true;
    /**
     * 漏帧FPS
     */
    private int blockedFps = 4;
    /**
     * 检测频率
     */
    private int blockedIntervalValue = 2500;
    /**
     * 上报黑名单
     */
    private List<Object> reportBlackList = new ArrayList<>();
    /**
     * 下发过滤参数，过滤不上报参数
     */
    private List<Object> paramsBlackList = new ArrayList<>();
    /**
     * 下发的上报参数
     */
    private List<Object> reportParams = new ArrayList<>();
    /**
     * 上报事件白名单
     */
    private List<Object> reportEvent = new ArrayList<>();
    /**
     * id and name are stored as String, but their getters are declared to return Object, so
     * callers cast to use them as text.
     */
    private String id;
    private String name;
    /**
     * Unlike the list fields, these two maps start as null, so callers of their getters must
     * handle null.
     */
    private HashMap<String, Integer> gameEventBlackListMap;
    private HashMap<String, Integer> sdkEventWhiteListMap;

    /**
     * Stays 0 unless a value is set.
     */
    private long parseReportTimeout;

    /**
     * 扩展参数（JSON）
     */
    private String customParams = "";
    /**
     * Lazy cache of the parsed customParams. Once built it is reused, so calling setCustomParams
     * after the first getCustomParamsMap call does not change the map returned.
     */
    private Map<String, String> mCustomParamsMap;

    public int getBlockedFps() {
        return blockedFps;
    }

    public int getBlockedIntervalValue() {
        return blockedIntervalValue;
    }

    public String getCustomParams() {
        return customParams;
    }

    /**
     * Parses the JSON array in customParams into CustomParams entries and copies each key and
     * value into a HashMap, where a later duplicate key overwrites an earlier one. Example:
     * [{"Key":"reportPercentage","Value":"30"}] gives {reportPercentage=30}. An empty or null
     * string, or a null parse result, yields an empty map, which is cached like any other result.
     */
    public Map<String, String> getCustomParamsMap() {
        if (mCustomParamsMap != null) {
            return mCustomParamsMap;
        }
        Map<String, String> customMaps = new HashMap<>();
        String customParams = getCustomParams();
        if (!TextUtils.isEmpty(customParams)) {
            Type jsonType = new TypeToken<List<CustomParams>>() {
            }.getType();
            List<CustomParams> paramsList = GsonUtils.toBean(customParams, jsonType);
            if (paramsList != null) {
                for (int i = 0; i < paramsList.size(); i++) {
                    CustomParams params = paramsList.get(i);
                    customMaps.put(params.getKey(), params.getValue());
                }
            }
        }
        this.mCustomParamsMap = customMaps;
        return mCustomParamsMap;
    }

    public HashMap<String, Integer> getGameEventBlackListMap() {
        return gameEventBlackListMap;
    }

    public Object getId() {
        return id;
    }

    public String getLogKey() {
        return logKey;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getLogUpLoading() {
        return logUpLoading;
    }

    public String getLogUpLoadingUrl() {
        return logUpLoadingUrl;
    }

    /**
     * LogRepository.initFlog multiplies this by 86400 to get Flog's expired time: the default 5
     * gives 432000.
     */
    public int getLogValidity() {
        return logValidity;
    }

    public int getLogcatLevel() {
        return logcatLevel;
    }

    public Object getName() {
        return name;
    }

    /**
     * The list getters return the field itself, so changes made through the returned list alter
     * this config.
     */
    public List<Object> getParamsBlackList() {
        return paramsBlackList;
    }

    public long getParseReportTimeout() {
        return parseReportTimeout;
    }

    public List<Object> getReportBlackList() {
        return reportBlackList;
    }

    public List<Object> getReportEvent() {
        return reportEvent;
    }

    public int getReportLevel() {
        return reportLevel;
    }

    public List<Object> getReportParams() {
        return reportParams;
    }

    public HashMap<String, Integer> getSdkEventWhiteListMap() {
        return sdkEventWhiteListMap;
    }

    public boolean isOpenBlocked() {
        return openBlocked;
    }

    public boolean isOpenCrash() {
        return openCrash;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    public void setBlockedFps(int blockedFps) {
        this.blockedFps = blockedFps;
    }

    public void setBlockedIntervalValue(int blockedIntervalValue) {
        this.blockedIntervalValue = blockedIntervalValue;
    }

    /**
     * Replaces only the string; a custom params map already built by getCustomParamsMap stays as
     * it was.
     */
    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    public void setGameEventBlackListMap(HashMap<String, Integer> gameEventBlackListMap) {
        this.gameEventBlackListMap = gameEventBlackListMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogKey(String logKey) {
        this.logKey = logKey;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogUpLoading(int logUpLoading) {
        this.logUpLoading = logUpLoading;
    }

    public void setLogUpLoadingUrl(String logUpLoadingUrl) {
        this.logUpLoadingUrl = logUpLoadingUrl;
    }

    public void setLogValidity(int logValidity) {
        this.logValidity = logValidity;
    }

    public void setLogcatLevel(int logcatLevel) {
        this.logcatLevel = logcatLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenBlocked(boolean openBlocked) {
        this.openBlocked = openBlocked;
    }

    public void setOpenCrash(boolean openCrash) {
        this.openCrash = openCrash;
    }

    public void setOpenLog(boolean openLog) {
        this.openLog = openLog;
    }

    /**
     * The list setters store the given reference as it is; passing null makes the matching getter
     * return null.
     */
    public void setParamsBlackList(List<Object> paramsBlackList) {
        this.paramsBlackList = paramsBlackList;
    }

    public void setParseReportTimeout(long parseReportTimeout) {
        this.parseReportTimeout = parseReportTimeout;
    }

    public void setReportBlackList(List<Object> reportBlackList) {
        this.reportBlackList = reportBlackList;
    }

    public void setReportEvent(List<Object> reportEvent) {
        this.reportEvent = reportEvent;
    }

    public void setReportLevel(int reportLevel) {
        this.reportLevel = reportLevel;
    }

    public void setReportParams(List<Object> reportParams) {
        this.reportParams = reportParams;
    }

    public void setSdkEventWhiteListMap(HashMap<String, Integer> sdkEventWhiteListMap) {
        this.sdkEventWhiteListMap = sdkEventWhiteListMap;
    }

    @Override
    public String toString() {
        // The two event maps and parseReportTimeout are left out of this text; mCustomParamsMap
        // shows null until getCustomParamsMap has been called.
        return "DeveloperConfigEntity{" +
                "id=" + id +
                ", name=" + name +
                ", openLog=" + openLog +
                ", logcatLevel=" + logcatLevel +
                ", reportLevel=" + reportLevel +
                ", logLevel=" + logLevel +
                ", logKey=" + logKey +
                ", logValidity=" + logValidity +
                ", logUpLoading=" + logUpLoading +
                ", logUpLoadingUrl=" + logUpLoadingUrl +
                ", openCrash=" + openCrash +
                ", openBlocked=" + openBlocked +
                ", blockedFps=" + blockedFps +
                ", blockedIntervalValue=" + blockedIntervalValue +
                ", reportBlackList=" + reportBlackList +
                ", paramsBlackList=" + paramsBlackList +
                ", reportParams=" + reportParams +
                ", reportEvent=" + reportEvent +
                ", customParams='" + customParams + '\'' +
                ", mCustomParamsMap=" + mCustomParamsMap +
                '}';
    }

    /**
     * 自定义参数项（Key/Value），用于后台字段定制
     */
    public static class CustomParams {
        /**
         * 上报白名单
         */
        public static final String reportWhiteList = "reportWhiteList";
        /**
         * 上报比例
         */
        public static final String reportPercentage = "reportPercentage";
        /**
         * 上报超时时间
         */
        public static final String reportTimeout = "reportTimeout";

        /**
         * 日志上报开关
         */
        public static final String LogReportSwitch = "LogReportSwitch";

        /**
         * APM业务自定义tag
         */
        public static final String q1Tags = "q1Tags";
        /**
         * 游戏事件黑名单
         */
        public static final String gameEventBlackList = "gameEventBlackList";
        /**
         * SDK事件白名单
         */
        public static final String sdkEventWhiteList = "sdkEventWhiteList";
        /**
         * SDK网络检测开关
         */
        public static final String NetCheckSwitch = "NetCheckSwitch";
        /**
         * getCustomParamsMap uses Key as the map key and Value as its value; either one stays null
         * when the JSON entry lacks it.
         */
        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }

        public void setKey(String key) {
            Key = key;
        }

        public void setValue(String value) {
            Value = value;
        }
    }
}
