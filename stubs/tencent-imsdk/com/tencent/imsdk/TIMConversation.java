// Stand-in for the Tencent IM SDK's TIMConversation: a group's conversation. Sending needs a login user
// (6004, the app's "log in again") who is a member of the group (10017, the app's "muted"); the message
// is stamped with its sender and time, kept here and answered back.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TIMConversation {
    public final TIMConversationType type;
    public final String peer;
    public final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        Set<String> group = TIMGroupManager.getInstance().members.get(peer);
        if (user.isEmpty()) {
            TIMManager.post(() -> callback.onError(6004, "not logged in"));
        } else if (group == null || !group.contains(user)) {
            TIMManager.post(() -> callback.onError(10017, user + " may not speak in " + peer));
        } else {
            message.sender = user;
            message.time = System.currentTimeMillis() / 1000;
            messages.add(message);
            TIMManager.post(() -> callback.onSuccess(message));
        }
    }
}
