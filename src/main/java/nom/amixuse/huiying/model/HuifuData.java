/*
 * Holds one set of club data: a notice, task and praise message lists, lecturers, ranks, classic
 * cases and a goods id, each with a getter and setter. It implements Serializable, so Java
 * serialization also writes every referenced notice, list and element. It throws
 * NotSerializableException if any of those objects is not serializable. With no serialVersionUID
 * declared, the JVM derives one from the class shape, so adding or removing a field can stop older
 * serialized copies from being read.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

public class HuifuData implements Serializable {

    public ClubNoticeInfo clubNoticeInfo;
    public List<CloudChatMessage> clubTaskList;
    public List<CloudChatMessage> memberPraiseList;
    public List<LecturerData> lecturerList;
    public List<RankData> rankList;
    public List<ClassicCaseData> classicCaseList;
    /**
     * Kept as a String; code that needs a numeric id must parse it.
     */
    public String goods_id;

    public List<ClassicCaseData> getClassicCaseList() {
        return classicCaseList;
    }

    public ClubNoticeInfo getClubNoticeInfo() {
        return clubNoticeInfo;
    }

    public List<CloudChatMessage> getClubTaskList() {
        return clubTaskList;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public List<LecturerData> getLecturerList() {
        return lecturerList;
    }

    public List<CloudChatMessage> getMemberPraiseList() {
        return memberPraiseList;
    }

    public List<RankData> getRankList() {
        return rankList;
    }

    public void setClassicCaseList(List<ClassicCaseData> classicCaseList) {
        this.classicCaseList = classicCaseList;
    }

    public void setClubNoticeInfo(ClubNoticeInfo clubNoticeInfo) {
        this.clubNoticeInfo = clubNoticeInfo;
    }

    public void setClubTaskList(List<CloudChatMessage> clubTaskList) {
        this.clubTaskList = clubTaskList;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setLecturerList(List<LecturerData> lecturerList) {
        this.lecturerList = lecturerList;
    }

    public void setMemberPraiseList(List<CloudChatMessage> memberPraiseList) {
        this.memberPraiseList = memberPraiseList;
    }

    public void setRankList(List<RankData> rankList) {
        this.rankList = rankList;
    }
}
