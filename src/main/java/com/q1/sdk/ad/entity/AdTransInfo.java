/*
 * Fixed pair of values handed to the ad network. Q1UnionAd passes userId to AdNet.load, and showAd
 * turns customData into JSON text with GsonUtils.toJson before passing it to AdNet.show.
 */
package com.q1.sdk.ad.entity;

/**
 * Player data handed to the ad network with each load and show, so that the reward can be matched
 * to the player.
 */
public class AdTransInfo {
    private final String userId;
    private final CustomData customData;

    public AdTransInfo(String userId, CustomData customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public String getUserId() {
        return userId;
    }

    public CustomData getCustomData() {
        return customData;
    }

    /**
     * Has no getters, so its values reach AdNet only through that JSON text. extJson is the only
     * field that can change after construction and stays null until it is set.
     */
    public static class CustomData {
        private final String appId;
        private final String pid;
        private final String mac;
        private final String make;
        private final String os;
        private final String roleId;
        private final String zoneId;
        private String extJson;

        public CustomData(String appId, String pid, String mac, String make, String os, String roleId, String zoneId) {
            this.appId = appId;
            this.pid = pid;
            this.mac = mac;
            this.make = make;
            this.os = os;
            this.roleId = roleId;
            this.zoneId = zoneId;
        }

        public void setExtJson(String extJson) {
            this.extJson = extJson;
        }
    }
}
