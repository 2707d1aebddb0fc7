/*
 * Copies seven order fields of a PayParams into a new map, each under its own field name, so each
 * call gives the caller a separate map.
 */
package com.q1.sdk.pay.report;

import com.q1.sdk.entity.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's order fields, as extra data of the pay log events.
 */
public class OrderParamsBuilder {

    /**
     * A null payParams throws NullPointerException at the first field read, and a field that holds
     * null is still put in the map, since HashMap allows null values.
     */
    public static Map<String, Object> buildOrderMap(PayParams payParams) {
        Map<String, Object> map = new HashMap<>();
        map.put("serverId", payParams.serverId);
        map.put("userId", payParams.userId);
        map.put("roleId", payParams.roleId);
        map.put("money", payParams.money);
        map.put("orderNo", payParams.orderNo);
        map.put("orderItem", payParams.orderItem);
        map.put("currencyType", payParams.currencyType);
        return map;
    }
}
