// Stand-in for the Aliyun player expand module's GlobalPlayerConfig: the static settings the app reads and writes.
package com.aliyun.player.alivcplayerexpand.constants;

public class GlobalPlayerConfig {
    public static String mVid;
    public static String mRegion;
    public static String mPlayAuth;
    public static int mPreviewTime;

    public static class PlayConfig {
        public static boolean mEnablePlayBackground;
    }
}
