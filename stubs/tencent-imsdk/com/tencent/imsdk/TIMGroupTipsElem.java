// Stand-in for the Tencent IM SDK's TIMGroupTipsElem: a group tip (a member joined or quit) with the group's member count.
package com.tencent.imsdk;

import java.util.Collections;
import java.util.List;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final long memberNum;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, long memberNum) {
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.memberNum = memberNum;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public TIMUserProfile getOpUserInfo() {
        return new TIMUserProfile();
    }

    public List<String> getUserList() {
        return Collections.singletonList(opUser);
    }

    public long getMemberNum() {
        return memberNum;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
