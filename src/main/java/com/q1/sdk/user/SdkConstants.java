/*
 * Holds compile-time build settings for the user module as static final constants, which the Java
 * compiler inlines into any class that reads them.
 */
package com.q1.sdk.user;

/**
 * 用户模块的构建配置常量
 */
public final class SdkConstants {

	public static final boolean debugMode = false;

	public static final String packageName = "com.q1.sdk.user";

	/**
	 * 旧的包名，兼容使用
	 */
	@Deprecated
	public static final String deprecatedPackageName = "com.q1.sdk.user";

    /**
     * 配置类型
     */
	public static final String buildType = "release";

	public static final String channelId = "";

	public static final int defaultId = -1;

	public static final String extraData = "";
}
