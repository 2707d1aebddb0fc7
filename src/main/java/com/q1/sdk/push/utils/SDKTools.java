/*
 * Reads files from the app's assets. One method returns the raw text and the other parses Java
 * properties into a string map. Both return null on any failure and close their readers in a
 * finally block.
 */
package com.q1.sdk.push.utils;

import android.content.Context;

import com.q1.common.util.ObjectUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {
    /**
     * 获取assets目录下的文件内容
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 文件内容，读取失败时返回null
     */
    public static String getAssetConfigs(Context context, String fileName) {
        BufferedReader bf = null;
        InputStreamReader isr = null;
        try {
            // Decodes with the platform default charset, unlike getAssetPropConfig, which names
            // UTF-8 explicitly.
            isr = new InputStreamReader(context.getAssets().open(fileName));
            bf = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine drops line terminators and none are added back, so lines are joined
            // directly: "a\nb" becomes "ab".
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered reader is closed first, then the underlying reader; close errors are
            // only printed.
            if (null != bf) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != isr) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取assets属性配置信息
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 返回解析之后的属性内容
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        InputStreamReader isr = null;
        try {
            Properties prop = new Properties();
            // An explicit UTF-8 reader is used because Properties.load with a raw InputStream
            // decodes as ISO-8859-1, which would garble non-ASCII values.
            prop.load(isr = new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            Map<String, String> configMap = new HashMap<>();
            for (Map.Entry<Object, Object> entity : prop.entrySet()) {
                // Keys and values are trimmed. Properties already holds one value per key, so the
                // containsKey check only matters when two keys become equal after trimming. In
                // that case whichever entry the iteration yields first is kept, in no defined
                // order.
                String key = entity.getKey().toString().trim();
                String value = entity.getValue().toString().trim();
                if (!configMap.containsKey(key)) {
                    configMap.put(key, value);
                }
            }
            return configMap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ObjectUtils.closeQuietly(isr);
        }
        return null;
    }
}
