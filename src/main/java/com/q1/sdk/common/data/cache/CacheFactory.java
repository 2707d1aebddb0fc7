/*
 * Lazily creates and caches one instance per class, with use cases and repositories in two
 * separate maps, so one class can be held once in each map. Instances come from the class's no-arg
 * constructor, which may be private. Creation is serialized by locking the map being used.
 */
package com.q1.sdk.common.data.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SDK's use cases and repositories: one instance per class, made with its no-arg
 * constructor on first use. A new repository gets onStart() after it is stored.
 */
public class CacheFactory {
    private static final Map<Class<?>, Object> sUseCases = new HashMap<>();
    private static final Map<Class<?>, Object> sRepositories = new HashMap<>();

    public static <T> T obtainUseCase(Class<T> cls) {
        return obtain(sUseCases, cls);
    }

    public static <T> T obtainRepository(Class<T> cls) {
        return obtain(sRepositories, cls);
    }

    private static <T> T obtain(Map<Class<?>, Object> cache, Class<T> cls) {
        T instance;
        synchronized (cache) {
            // A cached instance is returned while the lock is still held, so start() below runs
            // only on the call that created the instance.
            instance = cls.cast(cache.get(cls));
            if (instance != null) {
                return instance;
            }
            try {
                java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                instance = ctor.newInstance();
            } catch (Exception e) {
                // Any reflection failure, such as a missing no-arg constructor or an exception
                // thrown by the constructor, is wrapped in IllegalStateException and nothing is
                // cached.
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            cache.put(cls, instance);
        }
        // AbsRepository instances get start() after they are cached and the lock is released.
        if (instance instanceof com.q1.sdk.common.repository.base.AbsRepository) {
            ((com.q1.sdk.common.repository.base.AbsRepository) instance).start();
        }
        return instance;
    }
}
