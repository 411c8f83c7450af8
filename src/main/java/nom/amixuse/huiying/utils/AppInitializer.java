/*
 * Single entry point that starts ShareSDK with the given context.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

public class AppInitializer {

    /**
     * 初始化分享 SDK。启动时调用，用户在网页里同意隐私政策后再调用一次。
     */
    public static void init(Context context) {
        ShareSDK.initSDK(context);
    }
}
