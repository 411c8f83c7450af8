// Stand-in for the Tencent IM SDK's TIMUser: the app only declares a field of this type.
package com.tencent.imsdk;

public class TIMUser {
}
