/*
 * Runs on the UI thread after a platform returns user info, picks the account id, then binds or
 * starts unbinding on the BindingActivity. For WeChat both ids come from the user info map; any
 * other platform takes the user id from the platform's stored data and sends an empty union id.
 */
package nom.amixuse.huiying.activity;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class AuthResultRunnable implements Runnable {

    public final PlatformAuthListener listener;
    public final HashMap userInfo;
    public final Platform platform;

    public AuthResultRunnable(PlatformAuthListener listener, HashMap userInfo, Platform platform) {
        this.listener = listener;
        this.userInfo = userInfo;
        this.platform = platform;
    }

    @Override
    public void run() {
        String openId = "";
        String unionId = "";
        if (listener.platformName.equals("Wechat")) {
            openId = (String) userInfo.get("openid");
            unionId = (String) userInfo.get("unionid");
        }else {
            openId = platform.getDb().getUserId();
        }
        // Only bind mode 1 binds; any other mode opens the unbind confirmation with the platform
        // name as received.
        if (listener.bindMode == 1) {
            if (listener.platformName.equals("Wechat")) {
                BindingActivity.bindPlatform(listener.activity,openId, "微信", unionId);
            } else {
                BindingActivity.bindPlatform(listener.activity,openId, "QQ", unionId);
            }
        }else {
            BindingActivity.showUnbindDialogFrom(listener.activity,openId, listener.platformName);
        }
    }
}
