/*
 * Stand-in for TapTap's result callback: code is one of TapTapSdk's CODE_* values.
 */
package com.taptap.sdk.core;

public interface TapTapCallback {
    void onResult(int code, String msg);
}
