/*
 * Payload grouping three lists (advList, hotwordsList and privilegeList) with a single MemberInfo,
 * an int listenCardCount and a vipInfoWap string. It is carried as the data of VipIndex.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class VipIndexData {

    /**
     * All three lists are null until set, so code that iterates them needs a null check.
     */
    public List<AdvInfo> advList;
    public List<HotwordsList> hotwordsList;
    public List<PrivilegeList> privilegeList;
    public MemberInfo memberInfo;
    /**
     * Held as an int here, whereas UserInfo.getListenCardCount returns a String from
     * MyVip.VipDataMember, so combining the two needs a conversion.
     */
    public int listenCardCount;
    public String vipInfoWap;

    public List<AdvInfo> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AdvInfo> advList) {
        this.advList = advList;
    }

    public List<HotwordsList> getHotwordsList() {
        return hotwordsList;
    }

    public void setHotwordsList(List<HotwordsList> hotwordsList) {
        this.hotwordsList = hotwordsList;
    }

    public List<PrivilegeList> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeList> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public int getListenCardCount() {
        return listenCardCount;
    }

    public void setListenCardCount(int listenCardCount) {
        this.listenCardCount = listenCardCount;
    }

    public String getVipInfoWap() {
        return vipInfoWap;
    }

    public void setVipInfoWap(String vipInfoWap) {
        this.vipInfoWap = vipInfoWap;
    }
}
