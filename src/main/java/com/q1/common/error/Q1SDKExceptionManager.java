package com.q1.common.error;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;

/**
 * Collects exceptions found by the common library: they go to the SDK log under the given tag.
 */
public class Q1SDKExceptionManager {
    private static final Q1SDKExceptionManager INSTANCE = new Q1SDKExceptionManager();

    public static Q1SDKExceptionManager getInstance() {
        return INSTANCE;
    }

    public void onException(String message, Q1Tag tag) {
        Q1Logger.e("SDK exception: " + message, tag);
    }
}
