/*
 * Receives the same set of Alibaba Cloud push callbacks as MyMessageReceiver, through the SDK's
 * intent-service entry point. Every override only logs its own name and ignores its arguments, so
 * this class shows no notification, starts no activity and keeps no state.
 */
package nom.amixuse.huiying.service;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import nom.amixuse.huiying.utils.MyLog;

public class MyPushIntentService extends AliyunMessageIntentService {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        MyLog.e("MyPushIntentService", "onMessage");
    }

    @Override
    public void onNotification(Context context, String s, String s1, Map<String, String> map) {
        MyLog.e("MyPushIntentService", "onNotification");
    }

    @Override
    public void onNotificationOpened(Context context, String s, String s1, String s2) {
        MyLog.e("MyPushIntentService", "onNotificationOpened");
    }

    @Override
    public void onNotificationRemoved(Context context, String s) {
        MyLog.e("MyPushIntentService", "onNotificationRemoved");
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        MyLog.e("MyPushIntentService", "onNotificationClickedWithNoAction");
    }

    @Override
    public void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        MyLog.e("MyPushIntentService", "onNotificationReceivedInApp");
    }

}
