/*
 * Two logout reasons: a plain logout, or a logout in order to switch account.
 */
package com.q1.sdk.entity;

/**
 * Why an account is logged out.
 */
public enum LogoutType {
    NORMAL, SWITCH_ACCOUNT
}
