// Stand-in for ShareSDK's entry point: knows the four platforms the app names.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.Arrays;

public class ShareSDK {
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone"};

    public static void initSDK(Context context) {
    }

    /** The named platform, or null for a name the SDK does not have. */
    public static Platform getPlatform(String name) {
        return Arrays.asList(PLATFORMS).contains(name) ? new Platform(name) : null;
    }
}
