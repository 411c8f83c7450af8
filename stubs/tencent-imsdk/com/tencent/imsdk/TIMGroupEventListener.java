// Stand-in for the Tencent IM SDK's TIMGroupEventListener: group tips (joins, quits).
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem tip);
}
