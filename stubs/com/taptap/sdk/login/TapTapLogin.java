/*
 * Stand-in for TapTap sign-in (the TapTap app cannot run here); the behaviour is PlatformApp's.
 */
package com.taptap.sdk.login;

import com.standin.PlatformApp;

public class TapTapLogin extends PlatformApp {
    public static final TapTapLogin APP = new TapTapLogin();

    private TapTapLogin() {
        super("TapTap");
    }
}
