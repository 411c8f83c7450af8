// Stand-in for the Tencent IM SDK's TIMSdkConfig: the app id and log settings given to init, kept.
package com.tencent.imsdk;

public class TIMSdkConfig {
    public final int appId;
    public boolean logPrint;
    public int logLevel;
    public String logPath;

    public TIMSdkConfig(int appId) {
        this.appId = appId;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }

    public TIMSdkConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TIMSdkConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }
}
