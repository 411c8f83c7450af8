// Stand-in for the Tencent IM SDK's TIMUserStatusListener: the session was taken over elsewhere, or its signature expired.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
