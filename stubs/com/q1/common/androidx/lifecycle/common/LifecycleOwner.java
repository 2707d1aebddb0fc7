// Stand-in for androidx.lifecycle.LifecycleOwner (relocated under com.q1.common.androidx.lifecycle.common).
package com.q1.common.androidx.lifecycle.common;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
