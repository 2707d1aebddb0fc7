/*
 * Each constant dispatches through run; the executor and the handler are static and shared by all
 * callers.
 */
package com.q1.common.thread.wheel;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where a task runs: MAIN posts it to the main looper, IO runs it on a shared background pool.
 */
public enum ThreadPoolType {
    MAIN,
    IO;

    /**
     * A cached pool reuses idle threads and creates new ones on demand, so IO tasks never queue
     * behind each other.
     */
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public void run(Runnable task) {
        if (this == MAIN) {
            // Always posts, even when called on the main thread, so the task runs later and never
            // inline.
            MAIN_HANDLER.post(task);
        } else {
            IO_POOL.execute(task);
        }
    }
}
