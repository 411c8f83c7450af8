/*
 * Pairs a notice record with a list of chat messages; the list's accessors are named getList and
 * setList but read and write the chatMessageList field.
 */
package nom.amixuse.huiying.model;

import java.util.List;

/**
 * 直播聊天室拉取历史记录
 */
public class ClubMessageList {
    public ClubNoticeInfo clubNoticeInfo;
    public List<CloudChatMessage> chatMessageList;

    public ClubNoticeInfo getClubNoticeInfo() {
        return clubNoticeInfo;
    }

    public List<CloudChatMessage> getList() {
        return chatMessageList;
    }

    public void setClubNoticeInfo(ClubNoticeInfo clubNoticeInfo) {
        this.clubNoticeInfo = clubNoticeInfo;
    }

    public void setList(List<CloudChatMessage> list) {
        this.chatMessageList = list;
    }
}
