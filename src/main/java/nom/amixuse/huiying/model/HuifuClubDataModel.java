/*
 * Bundles the data for one multi-section list: message lists, rank data, classic cases, lecturers,
 * a single praise message, unique features and comment lists. Each HuifuClubSectionMultipleItem
 * built with its content constructor keeps a reference to an instance of this class. Several items
 * can therefore share one instance and see each other's changes. The public fields carry an m
 * prefix that the accessors drop, and both reach the same value.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class HuifuClubDataModel {
    public List<CloudChatMessage> mChoiceNessList;          //精选
    public List<RankData> mDragonTigerRangeList;    //龙虎榜
    /**
     * A single RankData kept apart from the list above; setting one does not update the other.
     */
    public RankData mRankData;             //最近一期
    public List<ClassicCaseData> mClassicCaseList;          //汇金股神
    /**
     * Holds LecturerData items; null until setMasterList or a direct assignment fills it.
     */
    public List<LecturerData> mMasterList;
    /**
     * One message rather than a list, unlike mFavourableCommentList below.
     */
    public CloudChatMessage mMemberPraise;             //会员好评
    public List<UniqueFeature> mUniqueFeatureList;
    public List<CloudChatMessage> mFavourableCommentList;   //好评内容

    public List<CloudChatMessage> getChoiceNessList() {
        return mChoiceNessList;
    }

    public List<ClassicCaseData> getClassicCaseList() {
        return mClassicCaseList;
    }

    public List<RankData> getDragonTigerRangeList() {
        return mDragonTigerRangeList;
    }

    public List<CloudChatMessage> getFavourableCommentList() {
        return mFavourableCommentList;
    }

    public List<LecturerData> getMasterList() {
        return mMasterList;
    }

    public CloudChatMessage getMemberPraise() {
        return mMemberPraise;
    }

    public RankData getRankData() {
        return mRankData;
    }

    public List<UniqueFeature> getUniqueFeatureList() {
        return mUniqueFeatureList;
    }

    public void setChoiceNessList(List<CloudChatMessage> mChoiceNessList) {
        this.mChoiceNessList = mChoiceNessList;
    }

    public void setClassicCaseList(List<ClassicCaseData> mClassicCaseList) {
        this.mClassicCaseList = mClassicCaseList;
    }

    public void setDragonTigerRangeList(List<RankData> mDragonTigerRangeList) {
        this.mDragonTigerRangeList = mDragonTigerRangeList;
    }

    public void setFavourableCommentList(List<CloudChatMessage> mFavourableCommentList) {
        this.mFavourableCommentList = mFavourableCommentList;
    }

    public void setMasterList(List<LecturerData> mMasterList) {
        this.mMasterList = mMasterList;
    }

    public void setMemberPraise(CloudChatMessage mMemberPraise) {
        this.mMemberPraise = mMemberPraise;
    }

    public void setRankData(RankData mRankData) {
        this.mRankData = mRankData;
    }

    public void setUniqueFeatureList(List<UniqueFeature> mUniqueFeatureList) {
        this.mUniqueFeatureList = mUniqueFeatureList;
    }
}
