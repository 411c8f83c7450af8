/*
 * On each connectivity broadcast, sends a code for the active network to listener: 1 for Wi-Fi, 2
 * for mobile, and 0 when there is no active network or it is not connected. A connected network of
 * any other type produces no callback. listener has to be set before the first broadcast arrives,
 * because onReceive calls it without a null check.
 */
package nom.amixuse.huiying.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class WifiReceiver extends BroadcastReceiver {

    //自定义一个接口，用于对外回调
    public NetworkStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("WifiReceiver", "网络状态改变");
        //获得网络连接服务
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo(); // 获取活动网络连接信息
        if (info != null) {
            if (info.isConnected()) {
                // For example, a connected Wi-Fi network reports 1, and a connected Ethernet
                // network falls through both checks and reports nothing.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    listener.onNetworkStateChanged(1);

                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    listener.onNetworkStateChanged(2);

                }
            } else {
                listener.onNetworkStateChanged(0);

            }
        } else {

            listener.onNetworkStateChanged(0);
        }

    }

    /**
     * Codes passed to onNetworkStateChanged: 0 means none, 1 means Wi-Fi, 2 means mobile.
     */
    public interface NetworkStateListener {
        void onNetworkStateChanged(int networkInfoType);
    }
}
