/*
 * Plugin contract for starting a channel-specific login from an Activity.
 */
package com.q1.sdk.plugin.interf;

import android.app.Activity;

public interface ILogin extends IPlugin {

    /**
     * 分渠道登录
     *
     * @param activity
     */
    void login(Activity activity);
}
