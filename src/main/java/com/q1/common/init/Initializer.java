package com.q1.common.init;

import android.content.Context;

import java.util.List;

/**
 * A module set-up step: create runs once, after every initializer named by dependencies.
 */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
