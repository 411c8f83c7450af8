// Stand-in for the Aliyun push SDK's MessageReceiver: the SDK's broadcast reaches the app's subclass through onReceive, which hands it to the matching callback (the stand-in service sends none; a test may).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /**
     * Extras: title, summary, messageId, extraMap (a JSON object as text); a message (not a
     * notification) carries content instead of summary.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        String action = String.valueOf(intent.getAction());
        if (action.endsWith("NOTIFICATION_OPENED")) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (action.endsWith("NOTIFICATION_REMOVED")) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (intent.hasExtra("content")) {
            CPushMessage message = new CPushMessage();
            message.messageId = intent.getStringExtra("messageId");
            message.title = title;
            message.content = intent.getStringExtra("content");
            onMessage(context, message);
        } else {
            Map<String, String> extras = new HashMap<>();
            try {
                JSONObject json = new JSONObject(extraMap == null ? "{}" : extraMap);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extras.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            onNotification(context, title, summary, extras);
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * This stub's onReceive never calls this or onNotificationReceivedInApp, whereas the SDK's
     * receiver calls them for a notification clicked with no action or received while the app is
     * open.
     */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }
}
