/*
 * Stand-in for the WeChat app's open platform (sign-in and share), which cannot run here; the
 * behaviour is PlatformApp's.
 */
package com.tencent.wechat;

import com.standin.PlatformApp;

public class WeChatPlatform extends PlatformApp {
    public static final int SCENE_FRIENDS = 0;
    public static final int SCENE_MOMENTS = 1;
    public static final WeChatPlatform APP = new WeChatPlatform();

    private WeChatPlatform() {
        super("WeChat");
    }
}
