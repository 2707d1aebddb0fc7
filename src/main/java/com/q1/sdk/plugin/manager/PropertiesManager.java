/*
 * Eagerly created singleton with no state; getInstance always returns the same object.
 */
package com.q1.sdk.plugin.manager;

/**
 * Plugin-layer properties holder returned by PluginManager.getProperties().
 */
public class PropertiesManager {
    private static final PropertiesManager sInstance = new PropertiesManager();

    public static PropertiesManager getInstance() {
        return sInstance;
    }
}
