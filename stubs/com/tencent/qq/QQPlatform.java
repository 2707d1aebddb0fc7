/*
 * Stand-in for the QQ app's open platform (sign-in and share), which cannot run here; the
 * behaviour is PlatformApp's.
 */
package com.tencent.qq;

import com.standin.PlatformApp;

public class QQPlatform extends PlatformApp {
    public static final int SCENE_FRIENDS = 0;
    public static final int SCENE_ZONE = 1;
    public static final QQPlatform APP = new QQPlatform();

    private QQPlatform() {
        super("QQ");
    }
}
