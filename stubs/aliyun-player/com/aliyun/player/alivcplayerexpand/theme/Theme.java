// Stand-in for the Aliyun player expand module's skin Theme.
package com.aliyun.player.alivcplayerexpand.theme;

public enum Theme {
    Orange
}
