// Stand-in for androidx.lifecycle.LifecycleEventObserver (relocated), reduced to state changes.
package com.q1.common.androidx.lifecycle.common;

public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.State state);
}
