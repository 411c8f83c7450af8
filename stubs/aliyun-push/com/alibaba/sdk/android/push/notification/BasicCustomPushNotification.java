// Stand-in for the Aliyun push SDK's BasicCustomPushNotification: keeps the remind type and status-bar icon.
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
    public int remindType, statusBarDrawable;

    public void setRemindType(int remindType) { this.remindType = remindType; }
    public void setStatusBarDrawable(int statusBarDrawable) { this.statusBarDrawable = statusBarDrawable; }
}
