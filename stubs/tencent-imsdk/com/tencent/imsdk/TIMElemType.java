// Stand-in for the Tencent IM SDK's TIMElemType: the element types the app tells apart.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Face, GroupSystem, GroupTips
}
