/*
 * Integer codes for plugin module types, numbered consecutively 0 through 7 from PLUGIN_TYPE_AUTO
 * to PLUGIN_TYPE_AD; each value must stay distinct to be told apart.
 */
package com.q1.sdk.push.constants;

public class Constants {


    /**
     * 模块类型
     */
    public static final int PLUGIN_TYPE_AUTO = 0;
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_AD = 7;


}
