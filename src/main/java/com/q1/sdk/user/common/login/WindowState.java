package com.q1.sdk.user.common.login;

/**
 * <p>
 * WindowState 状态枚举类
 *
 **/
public enum WindowState {
    /**
     * 游戏红点状态
     */
    GAME_RED,

    /**
     * 打开状态
     */
    OPEN,

    /**
     * 关闭状态
     */
    CLOSE,


    /**
     * 状态未知
     */
    UNKNOWN
}
