/*
 * Single-method listener interface whose implementers receive a no-argument OnConfigurationChanged
 * call.
 */
package com.q1.ext;

public interface CommonCallback {
    void OnConfigurationChanged();
}
