// Stand-in for the Aliyun player base module's AliyunScreenMode.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    Small, Full
}
