/*
 * Holds the login sources as one shared array, set by LoginUseCase2 and read back later to tell
 * how the current login started.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.user.common.login.LoginSource;

/**
 * Who started the current login (the game, or the SDK itself after a logout / error).
 */
public class LoginSourceUseCase {
    /**
     * Starts as an empty array, not null, so length checks work before any login.
     */
    private LoginSource[] loginSources = new LoginSource[0];

    public void setLoginSources(LoginSource[] loginSources) {
        this.loginSources = loginSources;
    }

    public LoginSource[] getLoginSources() {
        return loginSources;
    }
}
