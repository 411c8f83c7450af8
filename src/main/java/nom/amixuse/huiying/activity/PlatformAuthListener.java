/*
 * Receives ShareSDK's callbacks for one authorization started by
 * BindingActivity.authorizePlatform, carrying the activity, platform name and bind mode to the
 * next step. Cancel and error only close the progress dialog, which authorizePlatform created
 * before attaching this listener. A completed user-info request logs every field and posts an
 * AuthResultRunnable to the UI thread, because that step shows dialogs and calls into the
 * activity; other completed actions are only logged.
 */
package nom.amixuse.huiying.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;
import java.util.Map;

import nom.amixuse.huiying.utils.MyLog;

public class PlatformAuthListener implements PlatformActionListener {

    public final BindingActivity activity;
    public final String platformName;
    public final int bindMode;

    public PlatformAuthListener(BindingActivity activity, String platformName, int bindMode) {
        this.activity = activity;
        this.platformName = platformName;
        this.bindMode = bindMode;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        MyLog.e(BindingActivity.getTag(), "setPlatformActionListener 取消授权");
        BindingActivity.getProgressDialog(activity).dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
        //获取用户信息的回调
        if (action == Platform.ACTION_USER_INFOR) {
            for (Map.Entry<String, Object> entry : userInfo.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                MyLog.e(BindingActivity.getTag(), "setPlatformAction" + key + "  : " + value);
            }
            // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
            // queues it there.
            activity.runOnUiThread(new AuthResultRunnable(this, userInfo, platform));
        }
        MyLog.e(BindingActivity.getTag(), "setPlatformActionListener 授权成功" + platformName);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        MyLog.e(BindingActivity.getTag(), "setPlatformActionListener 授权失败");
        BindingActivity.getProgressDialog(activity).dismiss();
    }
}
