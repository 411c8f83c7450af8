// Stand-in for the Tencent IM SDK's TIMGroupTipsType: the tips the app handles.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join, Quit
}
