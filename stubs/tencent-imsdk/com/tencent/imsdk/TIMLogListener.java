// Stand-in for the Tencent IM SDK's TIMLogListener: the app only declares it (IMManger.setLog keeps nothing).
package com.tencent.imsdk;

public interface TIMLogListener {
}
