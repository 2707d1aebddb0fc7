/*
 * LiveDataBus keys for the share and web-share windows.
 */
package com.q1.sdk.common.constants;

/**
 * LiveDataBus keys of the common windows.
 */
public class CommonBusConstant {
    public enum ThirdShare {
        initConfigView
    }

    public enum H5WebShare {
        sendJsEvent
    }
}
