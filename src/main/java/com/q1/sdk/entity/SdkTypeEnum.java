/*
 * Lists the three SDK build kinds that SdkConfig chooses between.
 */
package com.q1.sdk.entity;

/**
 * Kind of SDK build: Glacier (the SDK's own accounts), Vest, Channel (U8 channel accounts).
 */
public enum SdkTypeEnum {
    Glacier, Vest, Channel
}
