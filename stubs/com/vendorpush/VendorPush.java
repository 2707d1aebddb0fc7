/*
 * Stand-in for the push vendor's service and its SDK, which cannot run here. Q1Push builds this
 * class by name from assets/q1_plugin_config.xml. Messages reach the device as broadcasts (action
 * ACTION_MESSAGE for custom messages, ACTION_NOTIFICATION for notifications, ACTION_OPENED when a
 * notification is tapped; extras id, title, content, contentType, extra and any other strings) and
 * are handed to the SDK's PushCallbackMgr as the vendor's receiver would. Alias, tags, stop state
 * and the registration id are kept in the vendor's own preferences.
 */
package com.vendorpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.q1.sdk.push.callback.PushCallbackMgr;
import com.q1.sdk.push.callback.PushResultCallback;
import com.q1.sdk.push.entity.PushToken;
import com.q1.sdk.push.entity.Q1CustomMessage;
import com.q1.sdk.push.entity.Q1NotifyMessage;
import com.q1.sdk.push.interf.IPush;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class VendorPush implements IPush {
    public static final String ACTION_MESSAGE = "com.vendorpush.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.vendorpush.action.NOTIFICATION";
    public static final String ACTION_OPENED = "com.vendorpush.action.NOTIFICATION_OPENED";
    /** Result code of alias and tag calls while push is stopped. */
    public static final int ERROR_STOPPED = 1001;
    private static final String CHANNEL = "vendor_push";

    private Context context;
    private SharedPreferences sp;
    private boolean debug;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (sp.getBoolean("stopped", false)) {
                log("push stopped, message dropped: " + intent.getAction());
                return;
            }
            Bundle b = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            HashMap<String, String> extras = new HashMap<>();
            for (String key : b.keySet()) {
                if (b.get(key) instanceof String) {
                    extras.put(key, b.getString(key));
                }
            }
            if (ACTION_MESSAGE.equals(intent.getAction())) {
                PushCallbackMgr.getInstance().onCustomMessage(ctx, new Q1CustomMessage.Builder()
                        .messageId(b.getString("id")).title(b.getString("title"))
                        .message(b.getString("content")).contentType(b.getString("contentType"))
                        .extra(b.getString("extra")).appId(ctx.getPackageName())
                        .senderId(sp.getString("regId", null)).extrasMap(extras).build());
                return;
            }
            Q1NotifyMessage msg = new Q1NotifyMessage.Builder().messageId(b.getString("id"))
                    .title(b.getString("title")).content(b.getString("content"))
                    .extrasMap(extras).timestamp(System.currentTimeMillis()).build();
            if (ACTION_OPENED.equals(intent.getAction())) {
                PushCallbackMgr.getInstance().onNotifyMessageOpened(ctx, msg);
                return;
            }
            showNotification(ctx, intent, msg);
            PushCallbackMgr.getInstance().onNotifyMessage(ctx, msg);
        }
    };

    private void showNotification(Context ctx, Intent intent, Q1NotifyMessage msg) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(intent).setAction(ACTION_OPENED).setPackage(ctx.getPackageName());
        int id = String.valueOf(msg.getMessageId()).hashCode();
        Notification.Builder nb = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(ctx, CHANNEL) : new Notification.Builder(ctx);
        nm.notify(id, nb.setContentTitle(msg.getTitle()).setContentText(msg.getContent())
                .setSmallIcon(ctx.getApplicationInfo().icon).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(ctx, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
    }

    private void log(String msg) {
        if (debug) {
            Log.d("VendorPush", msg);
        }
    }

    private boolean stopped() {
        return sp.getBoolean("stopped", false);
    }

    @Override
    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        sp = context.getSharedPreferences("vendor_push", Context.MODE_PRIVATE);
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        filter.addAction(ACTION_NOTIFICATION);
        filter.addAction(ACTION_OPENED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        log("init, regId=" + sp.getString("regId", null));
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void stopPush() {
        sp.edit().putBoolean("stopped", true).apply();
    }

    @Override
    public void restartPush() {
        sp.edit().putBoolean("stopped", false).apply();
    }

    @Override
    public void isPushStopped(PushResultCallback<Boolean> callback) {
        callback.onResult(stopped());
    }

    @Override
    public void setAlias(String alias) {
        if (!stopped()) {
            sp.edit().putString("alias", alias).apply();
        }
        PushCallbackMgr.getInstance().onAliasCallback(context, alias, stopped() ? ERROR_STOPPED : 0);
    }

    @Override
    public void getAlias() {
        PushCallbackMgr.getInstance().onAliasCallback(context, sp.getString("alias", null), stopped() ? ERROR_STOPPED : 0);
    }

    @Override
    public void deleteAlias() {
        if (!stopped()) {
            sp.edit().remove("alias").apply();
        }
        PushCallbackMgr.getInstance().onAliasCallback(context, sp.getString("alias", null), stopped() ? ERROR_STOPPED : 0);
    }

    private void changeTags(String[] add, String[] remove, boolean clear) {
        Set<String> tags = new HashSet<>(sp.getStringSet("tags", new HashSet<String>()));
        if (!stopped()) {
            if (clear) {
                tags.clear();
            }
            if (add != null) {
                tags.addAll(Arrays.asList(add));
            }
            if (remove != null) {
                tags.removeAll(Arrays.asList(remove));
            }
            sp.edit().putStringSet("tags", tags).apply();
        }
        PushCallbackMgr.getInstance().onTagsCallback(context, tags.toArray(new String[0]), stopped() ? ERROR_STOPPED : 0);
    }

    @Override
    public void addTags(String[] tags) {
        changeTags(tags, null, false);
    }

    @Override
    public void deleteTags(String[] tags) {
        changeTags(null, tags, false);
    }

    @Override
    public void getTags() {
        changeTags(null, null, false);
    }

    @Override
    public void cleanTags() {
        changeTags(null, null, true);
    }

    @Override
    public void getRegistrationId(PushResultCallback<PushToken> callback) {
        PushToken token = new PushToken();
        String regId = sp.getString("regId", null);
        token.setCode(regId == null ? -1 : 0);
        token.setMsg(regId == null ? "privacy policy not granted, not registered" : "ok");
        token.setToken(regId);
        callback.onResult(token);
    }

    @Override
    public void submitPolicyGrantResult(boolean isGranted) {
        // The device registers with the vendor only once the player has granted the policy.
        if (isGranted && sp.getString("regId", null) == null) {
            // This stub makes the registration id on the device as a random UUID with its dashes
            // removed, stored once and kept on later grants, whereas a real push service issues
            // the id from its own servers when the device registers.
            sp.edit().putString("regId", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        log("policy granted: " + isGranted);
    }
}
