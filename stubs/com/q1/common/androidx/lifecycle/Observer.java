// Stand-in for androidx.lifecycle.Observer (relocated under com.q1.common.androidx.lifecycle).
package com.q1.common.androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
