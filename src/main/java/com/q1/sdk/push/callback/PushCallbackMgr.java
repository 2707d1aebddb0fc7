/*
 * Process-wide dispatcher that implements IPushReceiver by forwarding every callback to the single
 * receiver set with registerCallback. When none is set, getReceiver lazily creates a
 * DefaultPushReceiver and keeps it, so callbacks are logged rather than dropped.
 */
package com.q1.sdk.push.callback;

import android.content.Context;

import com.q1.sdk.push.entity.Q1CustomMessage;
import com.q1.sdk.push.entity.Q1NotifyMessage;
import com.q1.sdk.push.utils.LogUtils;

public class PushCallbackMgr implements IPushReceiver {

    private static PushCallbackMgr sInstance;
    /**
     * Holds the registered receiver or the cached default, and is null only before the first
     * registration or callback, or after unRegisterCallback until the next callback.
     */
    private IPushReceiver iReceiver;

    public static PushCallbackMgr getInstance() {
        if (sInstance == null) {
            synchronized (PushCallbackMgr.class) {
                // This repeats the outer null check inside the lock, so a thread that waited on
                // the lock does not build a second instance.
                if (sInstance == null) {
                    sInstance = new PushCallbackMgr();
                }
            }
        }
        return sInstance;
    }

    public IPushReceiver getReceiver(){
        if (iReceiver == null) {
            LogUtils.w("[PushCallbackMgr] getReceiver is null, return default receiver.");
            iReceiver = new DefaultPushReceiver();
        }
        return iReceiver;
    }

    @Override
    public void onAliasCallback(Context context, String alias, int errorCode) {
        getReceiver().onAliasCallback(context, alias, errorCode);
    }

    @Override
    public void onCustomMessage(Context context, Q1CustomMessage customMessage) {
        getReceiver().onCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessage(Context context, Q1NotifyMessage notifyMessage) {
        getReceiver().onNotifyMessage(context, notifyMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, Q1NotifyMessage notifyMessage) {
        getReceiver().onNotifyMessageOpened(context, notifyMessage);
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int errorCode) {
        getReceiver().onTagsCallback(context, tags, errorCode);
    }

    /**
     * Replaces any previous receiver, including a cached default; passing null behaves like
     * unRegisterCallback.
     */
    public void registerCallback(IPushReceiver iReceiver) {
        this.iReceiver = iReceiver;
    }

    public void unRegisterCallback() {
        iReceiver = null;
    }

}
