/*
 * Builds property maps for request result events.
 */
package com.q1.sdk.common.report;

import com.q1.sdk.common.constants.ReportConstants;

import java.util.HashMap;

public class ReportUtils {

    /**
     * The standard msg/code properties of a request result event.
     */
    public static HashMap<String, Object> getPropertiesMap(String msg, int code) {
        // Returns a new mutable map on each call, so callers may add keys; for example ("ok", 0)
        // gives MSG "ok" and CODE 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put(ReportConstants.MSG, msg);
        map.put(ReportConstants.CODE, code);
        return map;
    }
}
