/*
 * Entry point for push features: a lazily created singleton that, on init, loads the plugin
 * configuration, asks PluginFactory for a plugin of the IPush type and forwards later calls to it.
 * init must run first. Until a plugin is loaded, each forwarding method logs a warning and
 * returns, except that getRegistrationId answers with an error token and isPushStopped answers
 * true. Receiver registration goes to PushCallbackMgr and works without a plugin.
 */
package com.q1.sdk.push;

import android.content.Context;

import com.q1.sdk.push.callback.IPushReceiver;
import com.q1.sdk.push.callback.PushCallbackMgr;
import com.q1.sdk.push.callback.PushResultCallback;
import com.q1.sdk.push.entity.PushToken;
import com.q1.sdk.push.interf.IPush;
import com.q1.sdk.push.plugin.PluginFactory;
import com.q1.sdk.push.utils.LogUtils;

public class Q1Push {

    private static Q1Push sInstance;
    private String TAG = "Q1Push";
    private IPush iPush;
    private Context context;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from each creating one.
     */
    public static Q1Push getInstance() {
        if (sInstance == null) {
            synchronized (Q1Push.class) {
                if (sInstance == null) {
                    sInstance = new Q1Push();
                }
            }
        }
        return sInstance;
    }

    /**
     * Rejects a null context with NullPointerException. The context is stored before the plugin is
     * checked, so getContext returns it even if no plugin loads or the loaded object has the wrong
     * type. A missing plugin only logs, while a wrong type throws RuntimeException pointing at the
     * plugin config file.
     */
    public void init(Context context) {
        if (null == context) {
            throw new NullPointerException("[" + "init" + "]" + " failed, context is null.");
        }
        this.context = context;
        PluginFactory.getInstance().loadPluginInfo(context);
        Object plugin = PluginFactory.getInstance().initPlugin(IPush.PLUGIN_TYPE);
        if (null != plugin) {
            if (plugin instanceof IPush) {
                iPush = (IPush) plugin;
                // The plugin receives the same context before any forwarded call can reach it.
                iPush.init(context);
            } else {
                throw new RuntimeException("[" + "init" + "]" + " failed, plugin not instanceof IPush, please check 'q1_plugin_config.xml' plugin type!!!");
            }
        }else{
            LogUtils.w("[init] iPush is null");
        }
    }

    /**
     * 设置别名。
     */
    public void setAlias(String alias) {
        if (null == iPush){
            LogUtils.w("[setAlias] iPush is null");
            return;
        }
        iPush.setAlias(alias);
    }

    /**
     * 注册回调
     *
     * @param iPushReceiver 推送信息的接收接口
     */
    public void registerCallback(IPushReceiver iPushReceiver) {
        if (null == iPushReceiver) {
            LogUtils.w("[registerCallback] iPushReceiver is null");
            return;
        }
        // Registration does not depend on iPush, so receivers can be set before init or without a
        // plugin.
        PushCallbackMgr.getInstance().registerCallback(iPushReceiver);
    }

    /**
     * 设置debug
     */
    public void setDebug(boolean enable) {
        if (null == iPush){
            LogUtils.w("[setDebug] iPush is null");
            return;
        }
        iPush.setDebug(enable);
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        // Null until init has been called with a context.
        return context;
    }

    /**
     * 获取RegistrationId.
     *
     * @param pushResultCallback callback
     */
    public void getRegistrationId(PushResultCallback<PushToken> pushResultCallback) {
        if (null == pushResultCallback){
            LogUtils.w("[getRegistrationId] callback is null");
            return;
        }
        if (null == iPush) {
            LogUtils.w("[getRegistrationId] iPush is null");
            // Without a plugin the callback still gets a result: a token with code -1 and a
            // message naming the cause, so callers are not left waiting.
            PushToken pushToken = new PushToken();
            pushToken.setCode(-1);
            pushToken.setMsg("[getRegistrationId] iPush is null.");
            pushResultCallback.onResult(pushToken);
            return;
        }
        iPush.getRegistrationId(pushResultCallback);
    }

    /**
     * 添加某些标签
     *
     * @param tags tags
     */
    public void addTags(String... tags) {
        if (null == iPush){
            LogUtils.w("[setTags] iPush is null");
            return;
        }
        iPush.addTags(tags);
    }

    /**
     * 删除某些标签
     *
     * @param tags tags
     */
    public void deleteTags(String... tags) {
        if (null == iPush){
            LogUtils.w("[deleteTags] iPush is null");
            return;
        }
        iPush.deleteTags(tags);
    }

    /**
     * 清除所有标签
     */
    public void cleanTags() {
        if (null == iPush){
            LogUtils.w("[cleanTags] iPush is null");
            return;
        }
        iPush.cleanTags();
    }


    /**
     * 获取所有标签
     */
    public void getAllTags() {
        if (null == iPush){
            LogUtils.w("[cleanTags] iPush is null");
            return;
        }
        // Nothing is returned through this method; it only forwards the request to the plugin.
        iPush.getTags();
    }

    /**
     * 删除别名
     */
    public void deleteAlias() {
        if (null == iPush){
            LogUtils.w("[deleteAlias] iPush is null");
            return;
        }
        iPush.deleteAlias();
    }

    /**
     * 恢复推送
     */
    public void restartPush() {
        if (null == iPush){
            LogUtils.w("[resumePush] iPush is null");
            return;
        }
        iPush.restartPush();
    }

    /**
     * 停止推送
     */
    public void stopPush() {
        if (null == iPush){
            LogUtils.w("[stopPush] iPush is null");
            return;
        }
        iPush.stopPush();
    }

    /**
     * 是否已经停止推送了
     */
    public void isPushStopped(PushResultCallback<Boolean> callback) {
        if (null == callback){
            LogUtils.w("[isPushStopped] callback is null");
            return;
        }
        if (null == iPush){
            LogUtils.w("[isPushStopped] iPush is null");
            // With no plugin loaded, push is reported as stopped.
            callback.onResult(true);
            return;
        }
        iPush.isPushStopped(callback);
    }

    /**
     * 获取用户的别名
     */
    public void getAlias() {
        if (null == iPush){
            LogUtils.w("[getAlias] iPush is null");
            return;
        }
        iPush.getAlias();
    }

    /**
     * 同意或者拒绝获取隐私权限
     * true同意， false拒绝
     */
    public void setPolicyGrantResult(boolean isGranted) {
        if (null == iPush){
            LogUtils.w("[setPolicyGrantResult] iPush is null");
            return;
        }
        // The boolean is passed on unchanged: true means granted and false means refused.
        iPush.submitPolicyGrantResult(isGranted);
    }
}
