/*
 * Carries one game event to reporting. Builder sets the fields one at a time and build hands back
 * the object it was filling, and toMap flattens the fields into named entries for the report.
 * Builder writes the private fields directly because it is nested in the class.
 */
package com.q1.sdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One game event for the report path, made with Builder.
 */
public class EventParams {
    private String action;
    private String extra;
    private String userId;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int serverId;
    private String amount;
    private String orderNo;
    private String payCurrencyType;

    public String getAction() {
        return action;
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getServerId() {
        return serverId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The set fields by name; null texts are left out, numbers always present.
     */
    public Map<String, Object> toMap() {
        // HashMap does not keep field order, so the map's entries, and any text joined from them,
        // can come out in any order.
        Map<String, Object> map = new HashMap<>();
        put(map, "action", action);
        put(map, "extra", extra);
        put(map, "userId", userId);
        put(map, "roleId", roleId);
        put(map, "roleName", roleName);
        put(map, "amount", amount);
        put(map, "orderNo", orderNo);
        put(map, "payCurrencyType", payCurrencyType);
        // The numbers are added every time, so an unset level or server appears as 0.
        map.put("roleLevel", roleLevel);
        map.put("serverId", serverId);
        return map;
    }

    /**
     * Only null is left out; an empty string is still added.
     */
    private static void put(Map<String, Object> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Prints the map form, e.g. EventParams{action=login, roleLevel=0, serverId=0}, with
        // entries in map order.
        return "EventParams" + toMap();
    }

    public static class Builder {
        /**
         * One Builder fills one instance, and build returns that instance itself, not a copy.
         */
        private final EventParams p = new EventParams();

        public Builder action(String action) {
            p.action = action;
            return this;
        }

        public Builder extra(String extra) {
            p.extra = extra;
            return this;
        }

        public Builder userId(String userId) {
            p.userId = userId;
            return this;
        }

        public Builder roleId(String roleId) {
            p.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            p.roleName = roleName;
            return this;
        }

        public Builder roleLevel(int roleLevel) {
            p.roleLevel = roleLevel;
            return this;
        }

        public Builder serverId(int serverId) {
            p.serverId = serverId;
            return this;
        }

        public Builder amount(String amount) {
            p.amount = amount;
            return this;
        }

        public Builder orderNo(String orderNo) {
            p.orderNo = orderNo;
            return this;
        }

        public Builder payCurrencyType(String payCurrencyType) {
            p.payCurrencyType = payCurrencyType;
            return this;
        }

        public EventParams build() {
            return p;
        }
    }
}
