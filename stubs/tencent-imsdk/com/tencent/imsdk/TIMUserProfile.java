// Stand-in for the Tencent IM SDK's TIMUserProfile: a user's nickname; no profiles are kept here, so it is empty.
package com.tencent.imsdk;

public class TIMUserProfile {
    public String getNickName() {
        return "";
    }
}
