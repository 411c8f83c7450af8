/*
 * Aggregates everything the club home payload carries: ad, task, case, lecturer, rank and points
 * lists, a notice, several URLs and the user's info. ClubIndexData holds one of these in its data
 * field. Every accessor only reads or writes its field, so lists are shared by reference and any
 * field left unset is null.
 */
package nom.amixuse.huiying.model.club;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.model.LecturerData;

/**
 * 俱乐部首页 data
 */


public class ClubMainData {

    /**
     * activityUrl, guideUrl and promotionUrl are kept as plain Strings; nothing here checks that
     * they are well-formed URLs.
     */
    public String activityUrl;
    public List<IndexDataAdv> advList;
    /**
     * Each list field is null until its setter runs, so callers should test for null before
     * calling size() or iterating.
     */
    public List<ClubTaskList> clubTaskList;
    public List<ClassicCaseList> classicCaseList;

    //公告信息
    public nom.amixuse.huiying.model.ClubNoticeInfo clubNoticeInfo;
    /**
     * courseList holds bare Strings, not entry objects, unlike the other lists here.
     */
    public List<String> courseList;
    public String guideUrl;
    public List<LecturerData> lecturerList;
    public List<LongSockList> longSockList;
    public List<PointsRuleList> pointsRuleList;
    public List<DangrelList> dangrel_list;//级别积分列表
    public String promotionUrl;//推广链接
    /**
     * rankList is declared as ArrayList rather than List, so setRankList accepts only an
     * ArrayList, and a List of another kind must first be copied into one.
     */
    public ArrayList<RankList> rankList;
    public List<TodaySockList> todaySockList;
    public UserInfo userInfo;

    public String getActivityUrl() {
        return activityUrl;
    }

    public List<IndexDataAdv> getAdvList() {
        return advList;
    }

    public List<ClubTaskList> getClubTaskList() {
        return clubTaskList;
    }

    public List<ClassicCaseList> getClassicCaseList() {
        return classicCaseList;
    }

    /**
     * Uses the full package name because ClubNoticeInfo lives in nom.amixuse.huiying.model,
     * outside this package, and is not imported.
     */
    public nom.amixuse.huiying.model.ClubNoticeInfo getClubNoticeInfo() {
        return clubNoticeInfo;
    }

    public List<String> getCourseList() {
        return courseList;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public List<LecturerData> getLecturerList() {
        return lecturerList;
    }

    public List<LongSockList> getLongSockList() {
        return longSockList;
    }

    public List<PointsRuleList> getPointsRuleList() {
        return pointsRuleList;
    }

    public List<DangrelList> getDangrel_list() {
        return dangrel_list;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    /**
     * Returns the ArrayList itself, not a copy; edits made through it change this object's rank
     * list.
     */
    public ArrayList<RankList> getRankList() {
        return rankList;
    }

    public List<TodaySockList> getTodaySockList() {
        return todaySockList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAdvList(List<IndexDataAdv> advList) {
        this.advList = advList;
    }

    public void setClubTaskList(List<ClubTaskList> clubTaskList) {
        this.clubTaskList = clubTaskList;
    }

    public void setClassicCaseList(List<ClassicCaseList> classicCaseList) {
        this.classicCaseList = classicCaseList;
    }

    public void setClubNoticeInfo(nom.amixuse.huiying.model.ClubNoticeInfo clubNoticeInfo) {
        this.clubNoticeInfo = clubNoticeInfo;
    }

    public void setCourseList(List<String> courseList) {
        this.courseList = courseList;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public void setLecturerList(List<LecturerData> lecturerList) {
        this.lecturerList = lecturerList;
    }

    public void setLongSockList(List<LongSockList> longSockList) {
        this.longSockList = longSockList;
    }

    public void setPointsRuleList(List<PointsRuleList> pointsRuleList) {
        this.pointsRuleList = pointsRuleList;
    }

    public void setDangrel_list(List<DangrelList> dangrel_list) {
        this.dangrel_list = dangrel_list;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    /**
     * Stores the caller's ArrayList reference, so later changes to that list show here.
     */
    public void setRankList(ArrayList<RankList> rankList) {
        this.rankList = rankList;
    }

    public void setTodaySockList(List<TodaySockList> todaySockList) {
        this.todaySockList = todaySockList;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
