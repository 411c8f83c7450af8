// Stand-in for ShareSDK's PlatformDb: the stored authorization of a platform (none is ever made here).
package cn.sharesdk.framework;

public class PlatformDb {
    public String userId, token;

    public String getUserId() { return userId; }
    public String getToken() { return token; }
}
