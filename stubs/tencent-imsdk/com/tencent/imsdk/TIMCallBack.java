// Stand-in for the Tencent IM SDK's TIMCallBack: the answer to a request without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
