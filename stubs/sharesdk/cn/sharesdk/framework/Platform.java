// Stand-in for ShareSDK's Platform: no client app and no network here, so asking for the user (authorizing) or sharing reports, later on the main thread, an error for WeChat (client not installed) and a cancel for the others.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public final String name;
    public final PlatformDb db = new PlatformDb();
    public PlatformActionListener listener;
    public boolean ssoDisabled;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.token != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = db.token = null;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /** Shares (the SDK's action 9) what the one-key share was given. */
    public void share() {
        fail(9);
    }

    /** Reports the failed action to the listener set by then. */
    private void fail(int action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener l = listener;
            if (l == null) return;
            if (name.startsWith("Wechat")) {
                l.onError(this, action, new WechatClientNotExistException());
            } else {
                l.onCancel(this, action);
            }
        });
    }
}
