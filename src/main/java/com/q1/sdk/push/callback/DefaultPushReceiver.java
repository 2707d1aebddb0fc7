/*
 * Fallback IPushReceiver whose only effect is to write each push callback to the info log through
 * LogUtils. PushCallbackMgr creates it when no receiver is registered.
 */
package com.q1.sdk.push.callback;

import android.content.Context;

import com.q1.sdk.push.entity.Q1CustomMessage;
import com.q1.sdk.push.entity.Q1NotifyMessage;
import com.q1.sdk.push.utils.LogUtils;

import java.util.Arrays;

public class DefaultPushReceiver implements IPushReceiver{

    @Override
    public void onAliasCallback(Context context, String alias, int errorCode) {
        LogUtils.i("[onAliasCallback] , alias = " + alias + ", resultCode = " + errorCode);
    }

    @Override
    public void onCustomMessage(Context context, Q1CustomMessage customMessage) {
        // The message must be non-null because toString is called on it directly, and every field
        // of the message ends up in the log line.
        LogUtils.i("[onCustomMessage] , message = " + customMessage.toString());
    }

    @Override
    public void onNotifyMessage(Context context, Q1NotifyMessage notifyMessage) {
        LogUtils.i("[onNotifyMessage] , message = " + notifyMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, Q1NotifyMessage notifyMessage) {
        LogUtils.i("[onNotifyMessageOpened] , message = " + notifyMessage.toString());
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int errorCode) {
        // Arrays.toString renders tags {a, b} as [a, b] and a null array as null, so this line
        // never throws on null tags.
        LogUtils.i("[onTagsCallback] , tags = " + Arrays.toString(tags) + ",  resultCode = "+ errorCode);
    }
}
