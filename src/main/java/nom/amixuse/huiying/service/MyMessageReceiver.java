/*
 * Handles Alibaba Cloud push callbacks: every callback logs its arguments, and notifications that
 * carry activity, page_type and chat_id extras are routed to a screen. For page_type "1" the work
 * goes to a PushNotifier that is built with this receiver as its PushHandler. For page_type "2" an
 * intent for HuifuNoticeActivity is built here and either shown as a heads-up notification or
 * started directly. dispatchIntent remembers the last intent it handled in lastIntent, and
 * onNotificationOpened reuses that intent instead of asking the PushNotifier again. onNotification
 * creates an ACache lazily into pushHelper.
 */
package nom.amixuse.huiying.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;

import java.util.Iterator;
import java.util.Map;

import nom.amixuse.huiying.service.PushNotifier;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.DeviceUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.HuifuNoticeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageReceiver extends MessageReceiver implements PushHandler {
    public static String TAG = "MyMessageReceiver";
    /**
     * Built in the constructor with this receiver as its PushHandler.
     */
    public PushNotifier navigator;
    /**
     * Written by every dispatchIntent call and never cleared here; once set, opening any page_type
     * "1" notification starts this intent.
     */
    public Intent lastIntent;
    /**
     * Null until the first onNotification; stays null if ACache.get throws, and creation is then
     * tried again on the next notification.
     */
    public ACache pushHelper;

    public MyMessageReceiver() {
        this.navigator = new PushNotifier(this);
    }

    @Override
    public void dispatchIntent(Intent i, Context context, String title, String contentText, boolean sound) {
        lastIntent = i;
        if (sound) {
            showFloatingNotification(i, context, title, contentText);
        } else context.startActivity(i);
    }

    /**
     * Builds a high-priority notification that opens intent when tapped. On API 26+ a channel must
     * exist, so "default" is created with IMPORTANCE_HIGH before the notification is posted.
     */
    public final void showFloatingNotification(Intent intent, Context context, String title, String contentText) {
        MyLog.e(TAG, "创建悬浮通知栏");
        NotificationManager innerNM = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);

        Notification notification;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for intents that match
        // by component, so the extras of the newest intent replace the old ones. For example,
        // chatId 7 overwrites an earlier chatId 3.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("default",
                    "name", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setShowBadge(true);
            mChannel.enableLights(true);
            innerNM.createNotificationChannel(mChannel);
            NotificationCompat.Builder m = new NotificationCompat.Builder(context, "default");
            // setDefaults replaces rather than adds, so the later DEFAULT_ALL is the value that
            // takes effect.
            notification = m.setContentTitle(title)
                    .setContentText(contentText)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationManager.IMPORTANCE_HIGH)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .build();

        } else {
            // Below API 26 the channel id is ignored, and only the default sound is used.
            NotificationCompat.Builder m = new NotificationCompat.Builder(context, "default");
            notification = m.setContentTitle(title)
                    .setContentText(contentText)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .build();
        }
        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        innerNM.notify(1, notification);
    }

    public final void openHuifuActivity(Context context, int huifuId) {
        Intent i = buildHuifuIntent(context, huifuId);
        context.startActivity(i);
    }

    public final Intent buildHuifuIntent(Context context, int huifuId) {
        Intent i = new Intent(context, HuifuNoticeActivity.class);
        // NEW_TASK is needed because the context passed to a receiver is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chat id travels as an int extra under "chatId".
        i.putExtra("chatId", huifuId);
        return i;
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        MyLog.e(TAG, "--------------------------------------");
        MyLog.e(TAG, "阿里云推送回调--onMessage：");
        // According to the log line below, 1 means foreground, 2 background and 0 not running;
        // only onNotification and onNotificationOpened act on this value.
        int runningState = DeviceUtils.getAppRunningState(context, "nom.amixuse.huiying");
        MyLog.e(TAG, "App运行状态（1:前台 2:后台 0:不存在）：" + runningState);
        MyLog.e(TAG, "context：" + context);
        MyLog.e(TAG, "messageId：" + cPushMessage.getMessageId());
        MyLog.e(TAG, "title：" + cPushMessage.getTitle());
        MyLog.e(TAG, "CPushMessage.content：" + cPushMessage.getContent());
        MyLog.e(TAG, "--------------------------------------");
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        MyLog.e(TAG, "--------------------------------------");
        MyLog.e(TAG, "阿里云推送回调--onNotification：");
        int runningState = DeviceUtils.getAppRunningState(context, "nom.amixuse.huiying");
        MyLog.e(TAG, "App运行状态（1:前台 2:后台 0:不存在）：" + runningState);
        MyLog.e(TAG, "context：" + context);
        MyLog.e(TAG, "title：" + title);
        MyLog.e(TAG, "summary：" + summary);
        MyLog.e(TAG, "extraMap：" + extraMap);
        if (pushHelper == null) {
            try {
                pushHelper = ACache.get(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (extraMap != null) {
            String activity = extraMap.get("activity");
            String pageType = extraMap.get("page_type");
            String chatId = extraMap.get("chat_id");
            // All three extras must be present; activity is only logged and plays no part in
            // routing.
            if (activity != null && pageType != null && chatId != null) {
                MyLog.e(TAG, "activity：" + activity);
                MyLog.e(TAG, "page_type：" + pageType);
                MyLog.e(TAG, "chat_id：" + chatId);
                switch (pageType) {
                    case "1":
                        // The app counts as running for any state other than 0. Sound is passed as
                        // true, and a chat_id that is not a decimal integer makes parseInt throw.
                        navigator.showNotification(context, Integer.parseInt(chatId), runningState != 0, title, summary, true);
                        break;
                    case "2":
                        // This path bypasses dispatchIntent, so lastIntent is left unchanged.
                        Intent i = buildHuifuIntent(context, Integer.parseInt(chatId));
                        showFloatingNotification(i, context, title, summary);
                        break;
                    default:
                        break;
                }
            }
        } else {
            MyLog.e(TAG, "收到通知，自定义消息为空");
        }
        MyLog.e(TAG, "--------------------------------------");
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        MyLog.e(TAG, "--------------------------------------");
        MyLog.e(TAG, "阿里云推送回调--onNotificationOpened：");
        String activity = null;
        String pageType = null;
        String chatId = null;
        int runningState = DeviceUtils.getAppRunningState(context, "nom.amixuse.huiying");
        MyLog.e(TAG, "App运行状态（1:前台 2:后台 0:不存在）：" + runningState);
        MyLog.e(TAG, "onNotification：");
        MyLog.e(TAG, "context：" + context);
        MyLog.e(TAG, "title：" + title);
        MyLog.e(TAG, "summary：" + summary);
        MyLog.e(TAG, "extraMap：" + extraMap);
        try {
            // Malformed JSON is caught, the three fields stay null, and nothing is routed.
            JSONObject jsonObject = new JSONObject(extraMap);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // getString turns non-string values into text, and keys other than the three below
                // are ignored.
                String value = jsonObject.getString(key);
                MyLog.e(TAG, "key：" + key + "，value：" + value);
                switch (key) {
                    case "activity":
                        activity = value;
                        break;
                    case "page_type":
                        pageType = value;
                        break;
                    case "chat_id":
                        chatId = value;
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (activity != null && pageType != null && chatId != null) {
            switch (pageType) {
                case "1":
                    // Once any intent has gone through dispatchIntent, that intent is reopened
                    // whatever chat_id this notification carries. Otherwise the navigator is asked
                    // again, this time with sound false.
                    if (lastIntent == null)
                        navigator.showNotification(context, Integer.parseInt(chatId), runningState != 0, title, summary, false);
                    else context.startActivity(lastIntent);
                    break;
                case "2":
                    // Opens the chat screen directly, with no notification and without touching
                    // lastIntent.
                    openHuifuActivity(context, Integer.parseInt(chatId));
                    break;
                default:
                    break;
            }
        }
        MyLog.e(TAG, "--------------------------------------");
    }

    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String>
            extraMap, int openType, String openActivity, String openUrl) {
        MyLog.e(TAG, "--------------------------------------");
        MyLog.e(TAG, "阿里云推送回调--onNotificationReceivedInApp：");
        MyLog.e(TAG, "title：" + title);
        MyLog.e(TAG, "summary：" + summary);
        MyLog.e(TAG, "extraMap：" + extraMap);
        MyLog.e(TAG, "openType：" + openType);
        MyLog.e(TAG, "openActivity：" + openActivity);
        MyLog.e(TAG, "openUrl：" + openUrl);
        MyLog.e(TAG, "--------------------------------------");
        // Every in-app arrival registers notification style id 1 with remind type 2 and the orange
        // launcher icon; the callback's arguments are only logged.
        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        notification.setRemindType(2);
        notification.setStatusBarDrawable(R.drawable.ic_launcher_orange);
        CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        MyLog.e(TAG, "--------------------------------------");
        MyLog.e(TAG, "阿里云推送回调--onNotificationRemoved：");
        MyLog.e(TAG, "context：" + context);
        MyLog.e(TAG, "messageId：" + messageId);
        MyLog.e(TAG, "--------------------------------------");
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        MyLog.e(TAG, "--------------------------------------");
        MyLog.e(TAG, "阿里云推送回调--onNotificationClickedWithNoAction：");
        MyLog.e(TAG, "title：" + title);
        MyLog.e(TAG, "summary：" + summary);
        MyLog.e(TAG, "extraMap：" + extraMap);
        MyLog.e(TAG, "--------------------------------------");
    }
}
