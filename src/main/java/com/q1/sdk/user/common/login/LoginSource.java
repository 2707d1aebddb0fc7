package com.q1.sdk.user.common.login;

/**
 * <p> {@code LoginSource} 登录来源枚举类
 *
 **/
public enum LoginSource {
    /**
     * 游戏调用
     */
    FROM_GAME,

    /**
     * SDK调用
     */
    FROM_SDK
}
