// Stand-in for the Tencent IM SDK's TIMGroupSystemElem: a group system notice with its user data, operator and platform.
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {
    public byte[] userData = new byte[0];
    public String opUser = "";
    public String platform = "";

    public byte[] getUserData() {
        return userData;
    }

    public String getOpUser() {
        return opUser;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
