// Stand-in for the Aliyun push SDK's CustomNotificationBuilder: keeps the custom notification styles by id.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public class CustomNotificationBuilder {
    private static final CustomNotificationBuilder instance = new CustomNotificationBuilder();
    public final SparseArray<BasicCustomPushNotification> styles = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() {
        return instance;
    }

    public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        styles.put(id, notification);
        return true;
    }
}
