/*
 * Pass-through facade: getPoolService returns the singleton itself and threadPool returns the type
 * unchanged, so every call ends in ThreadPoolType.run.
 */
package com.q1.common.thread.wheel;

/**
 * Entry to the SDK's thread pools: getPoolService().threadPool(type).run(task).
 */
public class ThreadPoolSchedulerDef {
    private static final ThreadPoolSchedulerDef INSTANCE = new ThreadPoolSchedulerDef();

    public static ThreadPoolSchedulerDef getInstance() {
        return INSTANCE;
    }

    public ThreadPoolSchedulerDef getPoolService() {
        return this;
    }

    public ThreadPoolType threadPool(ThreadPoolType type) {
        return type;
    }
}
