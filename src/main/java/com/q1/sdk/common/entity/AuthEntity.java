/*
 * Holds the real-name reward block of the init config as read from server JSON: a flag and a list
 * of AuthBean entries, each with an icon and a name. There are no setters or constructor
 * arguments, so values arrive through parsing and are only read through the getters.
 */
package com.q1.sdk.common.entity;

import java.util.List;

/**
 * Real-name reward section of the init config: whether to show it and the rewards offered.
 */
public class AuthEntity {
    private boolean needAuth;
    private List<AuthBean> authList;

    public boolean isNeedAuth() {
        return needAuth;
    }

    public List<AuthBean> getAuthList() {
        return authList;
    }

    public static class AuthBean {
        private String icon;
        private String name;

        /**
         * Image URL of the reward.
         */
        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
