/*
 * Tells whether a login trace began with a normal login or with an account switch.
 */
package com.q1.sdk.common.constants.enums;

/**
 * What started a game login trace.
 */
public enum EventFromTypeEnum {
    from_game_login,
    from_game_switch
}
