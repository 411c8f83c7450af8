/*
 * Both checks read the active network from the connectivity service, and each returns false when
 * there is no active network.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isConnected is not checked here, unlike in isNetworkAvailable.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
