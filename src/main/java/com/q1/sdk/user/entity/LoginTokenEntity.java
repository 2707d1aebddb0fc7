/*
 * Holds an access token and a refresh token with getters only. Nothing in this class sets the
 * fields, so they are filled from outside.
 */
package com.q1.sdk.user.entity;

/**
 * Login tokens handed over by another app (see LoginTokenManager.readLoginToken).
 */
public class LoginTokenEntity {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
