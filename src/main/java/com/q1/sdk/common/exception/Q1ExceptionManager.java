/*
 * Provides one process-wide sink for unexpected SDK states. Callers fetch the single instance,
 * take its listener and report either a developer error with a message or an unknown error tagged
 * with a BaseModule. The built-in listener writes both to the error log under the Q1_OTHER tag.
 */
package com.q1.sdk.common.exception;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * Receives the SDK's unexpected states: developer mistakes (wrong call order, missing data) and
 * unknown errors such as server data that does not parse. They go to the SDK error log.
 */
public class Q1ExceptionManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final Q1ExceptionManager INSTANCE = new Q1ExceptionManager();

    public interface ExceptionListener {
        void onSdkDevException(String message);

        void onSdkUnknownException(UnknownEnum.BaseModule module, String message);
    }

    /**
     * Fixed at construction and never replaced, so getExceptionListener always hands out this same
     * object.
     */
    private final ExceptionListener listener = new ExceptionListener() {
        @Override
        public void onSdkDevException(String message) {
            Q1LogUtils.e(Q1Tag.Q1_OTHER, "developer error: " + message);
        }

        @Override
        public void onSdkUnknownException(UnknownEnum.BaseModule module, String message) {
            // The enum prints its constant name, so a server error reads as "unknown error in
            // SERVER: ...".
            Q1LogUtils.e(Q1Tag.Q1_OTHER, "unknown error in " + module + ": " + message);
        }
    };

    public static Q1ExceptionManager getInstance() {
        return INSTANCE;
    }

    public ExceptionListener getExceptionListener() {
        return listener;
    }
}
