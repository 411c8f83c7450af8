// Stand-in for the Tencent IM SDK's TIMMessageListener: new messages from others.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
