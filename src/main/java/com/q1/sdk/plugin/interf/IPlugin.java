/*
 * Base contract: every plugin reports the integer type it serves.
 */
package com.q1.sdk.plugin.interf;

/**
 * A plugin serves one channel type (PluginManager.Q1_PLUGIN_TYPE, CHANNEL_PLUGIN_TYPE, ...).
 */
public interface IPlugin {
    int getPluginType();
}
