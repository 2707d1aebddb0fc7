/*
 * Names the origins an unexpected error can be reported from. SERVER is the only one, and it is
 * passed to onSdkUnknownException.
 */
package com.q1.sdk.common.exception;

/**
 * Where an unexpected error came from.
 */
public class UnknownEnum {
    public enum BaseModule {
        SERVER
    }
}
