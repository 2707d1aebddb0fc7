/*
 * Stand-in for Douyin sign-in through the ByteDance game SDK (the Douyin app cannot run here); the
 * behaviour is PlatformApp's.
 */
package com.bytedance.ttgame.tob.login;

import com.standin.PlatformApp;

public class DouyinLogin extends PlatformApp {
    public static final DouyinLogin APP = new DouyinLogin();

    private DouyinLogin() {
        super("Douyin");
    }
}
