// Stand-in for OpenInstall's AppData: the channel and bind data of an install or wake-up (empty here).
package com.fm.openinstall.model;

public class AppData {
    public String channel = "", data = "";

    public String getChannel() { return channel; }
    public String getData() { return data; }
}
