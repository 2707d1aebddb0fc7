/*
 * Process-wide holder for the log reporting config. setLogConfig takes a DeveloperConfig and
 * parses its custom params into a report timeout and two name-to-code maps, an SDK event whitelist
 * and a game event blacklist. It writes these back into the config and only then stores it for
 * getLogConfig. Passing null clears the stored config.
 */
package com.q1.common;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.NumericUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1ConfigRepository {

    /**
     * Volatile so that the double-checked locking in getInstance does not publish a partly
     * constructed instance.
     */
    private static volatile Q1ConfigRepository sInstance = null;
    private DeveloperConfig logConfig;

    private Q1ConfigRepository() {
    }

    public static Q1ConfigRepository getInstance() {
        if (sInstance == null) {
            synchronized (Q1ConfigRepository.class) {
                if (sInstance == null) {
                    sInstance = new Q1ConfigRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取上报超时时间
     * @return 上报超时时间
     */
    private long parseReportTimeout(DeveloperConfig logConfig) {
        String timeoutStr = logConfig.getCustomParamsMap().get(DeveloperConfig.CustomParams.reportTimeout);
        long resultTimeout = 0;
        if (timeoutStr != null && !TextUtils.isEmpty(timeoutStr)) {
            // Any result that is not above zero, including the -1 fallback passed in here, leaves
            // the timeout at 0. For example, "5000" gives 5000 and "-3" gives 0.
            Long timeout = NumericUtils.parseLong(timeoutStr, -1L);
            if (timeout != null && timeout > 0) {
                resultTimeout = timeout;
            }
        }
        return resultTimeout;
    }
    /**
     * 解析名单并返回字典
     *
     * @param listName         key值
     * @return 返回名单
     */
    private HashMap<String, Integer> parseBlackWhiteList(DeveloperConfig developerConfig, String listName) {
        //黑白名单解析
        String blackListStr = developerConfig.getCustomParamsMap().get(listName);
        HashMap<String, Integer> blackWhiteMap = new HashMap<>();
        if (blackListStr != null && !TextUtils.isEmpty(blackListStr)) {
            try {
                // The param is a JSON object of keys to int codes. For example, {"login": 1, " pay
                // ": 2} gives login=1 and pay=2, and optInt turns non-numeric values into 0.
                JSONObject blackWhiteJSONObject = new JSONObject(blackListStr);
                Iterator<String> jsonIterator = blackWhiteJSONObject.keys();
                while (jsonIterator.hasNext()) {
                    String key = jsonIterator.next();
                    if (TextUtils.isEmpty(key)) {
                        Log.e(Q1Tag.Q1SDK_Android.name(), "blackWhiteList 解析异常：key 为空");
                        // An empty key stops parsing and returns only the entries read before it.
                        return blackWhiteMap;
                    }
                    int resultCode = blackWhiteJSONObject.optInt(key);
                    // Keys that differ only by surrounding spaces collapse into one entry, and the
                    // later one wins.
                    blackWhiteMap.put(key.trim(), resultCode);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged. The returned map is empty because the constructor
                // fails before any entry is added.
                Log.e(Q1Tag.Q1SDK_Android.name(), "blackWhiteList 解析异常：" + e.toString() + "\n blackWhiteList ->" + blackListStr);
            }
        }
        return blackWhiteMap;
    }

    public DeveloperConfig getLogConfig() {
        return logConfig;
    }

    /**
     * 设置上报黑白名单配置
     */
    public void setLogConfig(DeveloperConfig developerConfig) {
        if (developerConfig == null) {
            logConfig = null;
            return;
        }
        //设置上报超时时间
        developerConfig.setParseReportTimeout(parseReportTimeout(developerConfig));
        //解析内部SDK 事件白名单
        HashMap<String, Integer> sdkEventWhiteListMap = parseBlackWhiteList(developerConfig, DeveloperConfig.CustomParams.sdkEventWhiteList);
        //解析游戏 事件黑名单
        HashMap<String, Integer> gameEventBlackListMap = parseBlackWhiteList(developerConfig, DeveloperConfig.CustomParams.gameEventBlackList);
        //设置成员变量
        developerConfig.setSdkEventWhiteListMap(sdkEventWhiteListMap);
        developerConfig.setGameEventBlackListMap(gameEventBlackListMap);
        Log.d(Q1Tag.Q1SDK_Android.name(), "上报 sdkEventWhiteListMap：" + sdkEventWhiteListMap + ";\ngameEventBlackListMap：" + gameEventBlackListMap);
        CommLogUtils.d(Q1Tag.Q1_INIT, "CommonLib更新配置");
        // Stored only after the timeout and both maps have been written into the config.
        this.logConfig = developerConfig;
    }
}
