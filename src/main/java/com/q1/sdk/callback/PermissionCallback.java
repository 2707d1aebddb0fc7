/*
 * Result of a permission request: true only when it was granted.
 */
package com.q1.sdk.callback;

public interface PermissionCallback {
    void onResult(boolean granted);
}
