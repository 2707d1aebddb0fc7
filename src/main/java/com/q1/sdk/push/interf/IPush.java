/*
 * Declares the contract a push plugin must meet: start-up, debug switch, stop and restart, alias
 * and tag management, and registration-id lookup. Stop state and registration id are returned
 * through a PushResultCallback, while getAlias and getTags return nothing to the caller.
 */
package com.q1.sdk.push.interf;

import android.content.Context;

import com.q1.sdk.push.callback.PushResultCallback;
import com.q1.sdk.push.entity.PushToken;

public interface IPush {
    /**
     * Integer type code, the same kind of value as the numeric type attribute that PluginFactory
     * uses to group plugin class names.
     */
    int PLUGIN_TYPE = 3;

    /**
     * 初始化推送服务
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * @param debug 是否开启调试
     */
    void setDebug(boolean debug);

    /**
     * 停止服务推送。注意：停止推送，当前所有推送功能不可用。
     */
    void stopPush();

    /**
     * 重新开启推送。
     */
    void restartPush();

    /**
     * 确定当前是否已经停止推送。
     */
    void isPushStopped(PushResultCallback<Boolean> callback);

    /**
     * 设置别名
     */
    void setAlias(String alias);

    /**
     * 获得当前的别名。
     */
    void getAlias();

    /**
     * 删除当前的别名
     */
    void deleteAlias();


    /**
     * 添加标签。
     */
    void addTags(String[] tags);

    /**
     * 删除标签。
     */
    void deleteTags(String[] tags);

    void getTags();
    /**
     * 删除所有的标签。
     */
    void cleanTags();

    /**
     * 获得注册的id。
     */
    void getRegistrationId(PushResultCallback<PushToken> callback);

    void submitPolicyGrantResult(boolean isGranted);
}
