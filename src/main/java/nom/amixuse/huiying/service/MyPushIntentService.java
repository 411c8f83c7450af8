package nom.amixuse.huiying.service;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import main.app.core.util.LogUtil;

public class MyPushIntentService extends AliyunMessageIntentService {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtil.log("MyPushIntentService", "onMessage");
    }

    @Override
    public void onNotification(Context context, String s, String s1, Map<String, String> map) {
        LogUtil.log("MyPushIntentService", "onNotification");
    }

    @Override
    public void onNotificationOpened(Context context, String s, String s1, String s2) {
        LogUtil.log("MyPushIntentService", "onNotificationOpened");
    }

    @Override
    public void onNotificationRemoved(Context context, String s) {
        LogUtil.log("MyPushIntentService", "onNotificationRemoved");
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        LogUtil.log("MyPushIntentService", "onNotificationClickedWithNoAction");
    }

    @Override
    public void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        LogUtil.log("MyPushIntentService", "onNotificationReceivedInApp");
    }

}
