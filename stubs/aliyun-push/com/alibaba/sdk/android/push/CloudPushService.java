// Stand-in for the Aliyun push SDK's CloudPushService: registering, binding and the channel switches answer success (on the main thread, later, as the SDK does) and keep their state; no message is ever delivered.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    /** The device's id exists as soon as the SDK hands out its service, as the real SDK's after init. */
    public String deviceId = UUID.randomUUID().toString().replace("-", "");
    public String account;
    public boolean channelOn = true;
    public Class<?> pushIntentService;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void register(Context context, CommonCallback callback) {
        succeed(callback, "success");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void onAppStart() {
    }

    public void bindAccount(String account, CommonCallback callback) {
        this.account = account;
        succeed(callback, "success");
    }

    public void unbindAccount(CommonCallback callback) {
        account = null;
        succeed(callback, "success");
    }

    public void turnOnPushChannel(CommonCallback callback) {
        channelOn = true;
        succeed(callback, "success");
    }

    public void turnOffPushChannel(CommonCallback callback) {
        channelOn = false;
        succeed(callback, "success");
    }

    public void checkPushChannelStatus(CommonCallback callback) {
        succeed(callback, channelOn ? "on" : "off");
    }

    /** Tags of the device (target 1): none are set. */
    public void listTags(int target, CommonCallback callback) {
        succeed(callback, "");
    }

    public void setPushIntentService(Class<?> service) {
        pushIntentService = service;
    }

    private void succeed(CommonCallback callback, String response) {
        if (callback != null) handler.post(() -> callback.onSuccess(response));
    }
}
