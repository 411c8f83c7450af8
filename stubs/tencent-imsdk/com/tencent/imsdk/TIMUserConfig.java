// Stand-in for the Tencent IM SDK's TIMUserConfig: the session's listeners (user status, group events).
package com.tencent.imsdk;

public class TIMUserConfig {
    public TIMUserStatusListener userStatusListener;
    public TIMGroupEventListener groupEventListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }
}
