package com.q1.common.init;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs initializers: each one once per process, its dependencies first.
 */
public final class AppInitializer {
    private static final Map<Class<?>, Object> sDone = new HashMap<>();

    private AppInitializer() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T initialize(Context context, Class<? extends Initializer<T>> cls) {
        if (sDone.containsKey(cls)) {
            return (T) sDone.get(cls);
        }
        try {
            Initializer<T> initializer = cls.newInstance();
            for (Class<? extends Initializer<?>> dep : initializer.dependencies()) {
                initialize(context, (Class<? extends Initializer<Object>>) dep);
            }
            T result = initializer.create(context.getApplicationContext());
            sDone.put(cls, result);
            return result;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create initializer " + cls.getName(), e);
        }
    }
}
