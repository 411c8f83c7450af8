// Stand-in for the Tencent IM SDK's TIMConversationType: the app's conversations are groups.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
