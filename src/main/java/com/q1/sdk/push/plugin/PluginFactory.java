/*
 * Builds plugin objects by reflection from class names listed in an asset XML file. loadPluginInfo
 * must run first: it parses q1_plugin_config.xml and groups class names by integer type into
 * supportedPlugins, with no repeated name within a type. initPlugin then creates an object for the
 * first name of a type, while initPlugins creates one for every name and keys them by class name.
 * Each instantiation tries an Activity constructor with Q1Push's context, then a no-argument
 * constructor. Failures are logged and yield null. The factory is a lazily created singleton, so
 * callers share one registry.
 */
package com.q1.sdk.push.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import com.q1.sdk.push.Q1Push;
import com.q1.sdk.push.utils.SDKTools;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 插件工厂接口，用于管理接口的初始化等管理功能。
 * 反射调用实例化插件，对外提供统一的调用方式。
 */
public class PluginFactory {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PluginFactory instance = null;
    /**
     * Plugin type to class names, kept in the order they first appear in the config. Only
     * loadPluginInfo fills it, so it stays empty until that call.
     */
    private Map<Integer, List<String>> supportedPlugins = new HashMap<>();

    private PluginFactory() {
    }

    /**
     * Returns null when the class cannot be found or when neither constructor can build an
     * instance.
     */
    private Object doPluginInstance(String pluginName) {
        try {
            Class<?> cls = Class.forName(pluginName);
            Object plugin = null;
            try {
                // The lookup needs an exact Activity parameter type. If Q1Push's context is not an
                // Activity, newInstance throws and the no-argument constructor is tried instead.
                Constructor<?> declaredConstructor = cls.getDeclaredConstructor(Activity.class);
                plugin = declaredConstructor.newInstance(Q1Push.getInstance().getContext());
            } catch (Exception e1) {
                try {
                    Constructor<?> declaredConstructor = cls.getDeclaredConstructor();
                    plugin = declaredConstructor.newInstance();
                } catch (Exception e2) {
                    // Both traces are printed only when both constructors fail, and plugin stays
                    // null.
                    e2.printStackTrace();
                    e1.printStackTrace();
                }
            }
            return plugin;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Q1PUSH", "doPluginInstance ClassNotFoundException:" + e.getException());
            return null;
        }
    }

    public static PluginFactory getInstance() {
        if (null == instance) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Returns the first class name registered for the type, or null if the type is absent or its
     * list is empty.
     */
    private String getPluginName(int pluginType) {
        String name = null;
        if (supportedPlugins.containsKey(pluginType)) {
            List<String> pNames = supportedPlugins.get(pluginType);
            if (pNames.size() > 0) {
                name = pNames.get(0);
            }
        }
        return name;
    }

    /**
     * Only the key is checked, so a type counts as supported once any plugin entry of that type
     * has been loaded.
     */
    private boolean isSupportPlugin(int pluginType) {
        return supportedPlugins.containsKey(pluginType);
    }

    /**
     * 获取AndroidManifest.xml配置文件中的meta-data信息
     *
     * @param context
     * @return meta-data信息
     */
    public Bundle getMetaData(Context context) {
        // A missing package is ignored, so callers always get a non-null Bundle, empty when the
        // manifest has no meta-data.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                return ai.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Bundle();
    }

    /**
     * 使用反射技术初始化插件
     *
     * @param pluginType 插件类型
     * @return 该类型第1个插件的实例
     */
    public Object initPlugin(int pluginType) {
        // An unknown type gives null here, the same result as a plugin that failed to instantiate.
        if (!isSupportPlugin(pluginType)) {
            Log.e("Q1PUSH", "The config of the Q1SDK is not support plugin type:" + pluginType);
            return null;
        }
        String pName = getPluginName(pluginType);
        return doPluginInstance(pName);
    }

    /**
     * 使用反射机制，加载supportedPlugins中已注册的插件。
     * <p /> initPlugin(type)只获取该类型的第1个插件，
     * <p /> initPlugins(type)获取该类型的所有插件
     *
     * @param pluginType 插件类型
     * @return 插件类名和插件实例组成的键值对
     */
    public Map<String, Object> initPlugins(int pluginType) {
        try {
            // An unknown type gives null, not an empty map. A known type whose plugins all fail
            // gives an empty map.
            if (!supportedPlugins.containsKey(pluginType)) {
                Log.e("Q1PUSH", "The config of the Q1SDK is not support plugin type:" + pluginType);
                return null;
            }
            List<String> pNames = supportedPlugins.get(pluginType);
            Map<String, Object> result = new HashMap<>();
            // Failed instances are logged and left out, so the map can hold fewer entries than
            // there are names.
            for (String pName : pNames) {
                Object plugin = doPluginInstance(pName);
                if (null != plugin) {
                    result.put(pName, plugin);
                } else {
                    Log.e("Q1PUSH", "plugin instance failed. plugin name:" + pName);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载asset中的插件配置文件，并把其中的插件登记到supportedPlugins。
     *
     * @param context app上下文
     */
    public void loadPluginInfo(Context context) {
        // 获取 asset 配置文件
        String configs = SDKTools.getAssetConfigs(context, "q1_plugin_config.xml");
        // A missing or unreadable asset returns early and leaves supportedPlugins unchanged.
        if (configs == null) {
            Log.e("Q1PUSH", "fail to load plugin_config.xml");
            return;
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(configs));
            int eventType = parser.getEventType();
            // Walks every parser event to the end of the document. Only start tags named plugin
            // are used; all other events fall to the default branch.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    default:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("plugin".equals(parser.getName())) {
                            // Attributes are read by position, not by name. The first must be the
                            // class name and the second the numeric type, so <plugin name="a.B"
                            // type="3"/> registers a.B under type 3.
                            String pName = parser.getAttributeValue(0);
                            int pType = Integer.parseInt(parser.getAttributeValue(1));
                            // 把asset 配置文件中的插件，更新到内存 supportedPlugins 列表中
                            if (!supportedPlugins.containsKey(pType)) {
                                supportedPlugins.put(pType, new ArrayList<String>());
                            }
                            // Loading the config again adds no duplicates, because names already
                            // in the list are skipped.
                            if (!supportedPlugins.get(pType).contains(pName)) {
                                supportedPlugins.get(pType).add(pName);
                            }
                            Log.d("Q1PUSH", "Curr Supported Plugin: " + pType + "; name:" + pName);
                        }
                        break;
                }
                eventType = parser.next(); // 进入下一个元素并触发相应事件
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
