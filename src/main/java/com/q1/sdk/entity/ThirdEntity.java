/*
 * Immutable pair of client id and token, set once in the constructor and only read afterwards
 * through the two getters.
 */
package com.q1.sdk.entity;

/**
 * Client credentials of the third-party game platform, for PluginManager.thirdInit.
 */
public class ThirdEntity {
    private final String clientId;
    private final String clientToken;

    public ThirdEntity(String clientId, String clientToken) {
        this.clientId = clientId;
        this.clientToken = clientToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientToken() {
        return clientToken;
    }
}
