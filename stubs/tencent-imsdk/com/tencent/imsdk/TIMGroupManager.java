// Stand-in for the Tencent IM SDK's TIMGroupManager: the groups' members as the IM server keeps them.
// Joining and quitting need a login user (6014 otherwise; quitting also membership, 10007), change the
// members and tell the user config's group-event listener a Join/Quit tip with the member count.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    public final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        Set<String> group = members.get(groupId);
        if (group == null) {
            members.put(groupId, group = new LinkedHashSet<>());
        }
        group.add(user);
        tell(new TIMGroupTipsElem(TIMGroupTipsType.Join, user, group.size()));
        TIMManager.post(callback::onSuccess);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        Set<String> group = members.get(groupId);
        if (user.isEmpty()) {
            TIMManager.post(() -> callback.onError(6014, "not logged in"));
        } else if (group == null || !group.remove(user)) {
            TIMManager.post(() -> callback.onError(10007, "not a member of " + groupId));
        } else {
            tell(new TIMGroupTipsElem(TIMGroupTipsType.Quit, user, group.size()));
            TIMManager.post(callback::onSuccess);
        }
    }

    private static void tell(TIMGroupTipsElem tip) {
        TIMManager.post(() -> {
            TIMGroupEventListener listener = TIMManager.getInstance().getUserConfig().groupEventListener;
            if (listener != null) listener.onGroupTipsEvent(tip);
        });
    }
}
