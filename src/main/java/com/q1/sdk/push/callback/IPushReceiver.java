/*
 * Callback contract for push events, each with an Android Context: alias and tag results with an
 * error code, custom messages, notification arrival and notification opening.
 */
package com.q1.sdk.push.callback;

import android.content.Context;

import com.q1.sdk.push.entity.Q1CustomMessage;
import com.q1.sdk.push.entity.Q1NotifyMessage;

public interface IPushReceiver {

    void onAliasCallback(Context context, String alias, int errorCode);

    void onCustomMessage(Context context, Q1CustomMessage customMessage);

    void onNotifyMessage(Context context, Q1NotifyMessage notifyMessage);

    void onNotifyMessageOpened(Context context, Q1NotifyMessage notifyMessage);

    void onTagsCallback(Context context, String[] tags, int errorCode);
}
