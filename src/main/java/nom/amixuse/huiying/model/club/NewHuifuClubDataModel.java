/*
 * Collects eight lists of club data, from classic cases and tasks to lecturers and unique
 * features, each set and read as a whole through its accessor. Fields carry an m prefix that the
 * getters and setters drop, so bean-property tools see names like classicCaseList while
 * field-based serializers see mClassicCaseList. Nothing fills a list by default; each stays null
 * until its setter runs.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

import nom.amixuse.huiying.model.LecturerData;
import nom.amixuse.huiying.model.UniqueFeature;

public class NewHuifuClubDataModel {
    public List<ClassicCaseList> mClassicCaseList;
    public List<ClubTaskList> mClubTaskList;
    public List<CommentList> mCommentList;
    public List<DangrelList> mDangrelList;
    /**
     * The lecturer and unique-feature lists use types imported from the parent model package,
     * unlike the other six, which come from this package.
     */
    public List<LecturerData> mLecturerList;
    /**
     * Holds LongSockList entries, the plate records defined in this package.
     */
    public List<LongSockList> mLongSockList;
    public List<TodaySockList> mTodaySockList;
    public List<UniqueFeature> mUniqueFeature;


    /**
     * Returns the stored reference, so a caller that modifies the list changes this model too.
     */
    public List<ClassicCaseList> getClassicCaseList() {
        return mClassicCaseList;
    }

    public void setClassicCaseList(List<ClassicCaseList> mClassicCaseList) {
        this.mClassicCaseList = mClassicCaseList;
    }

    public List<ClubTaskList> getClubTaskList() {
        return mClubTaskList;
    }

    public void setClubTaskList(List<ClubTaskList> mClubTaskList) {
        this.mClubTaskList = mClubTaskList;
    }

    public List<CommentList> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<CommentList> mCommentList) {
        this.mCommentList = mCommentList;
    }

    public List<DangrelList> getDangrelList() {
        return mDangrelList;
    }

    public void setDangrelList(List<DangrelList> mDangrelList) {
        this.mDangrelList = mDangrelList;
    }

    public List<LecturerData> getLecturerList() {
        return mLecturerList;
    }

    public void setLecturerList(List<LecturerData> mLecturerList) {
        this.mLecturerList = mLecturerList;
    }

    public List<LongSockList> getLongSockList() {
        return mLongSockList;
    }

    public void setLongSockList(List<LongSockList> mLongSockList) {
        this.mLongSockList = mLongSockList;
    }

    public List<TodaySockList> getTodaySockList() {
        return mTodaySockList;
    }

    public void setTodaySockList(List<TodaySockList> mTodaySockList) {
        this.mTodaySockList = mTodaySockList;
    }

    public List<UniqueFeature> getUniqueFeature() {
        return mUniqueFeature;
    }

    public void setUniqueFeature(List<UniqueFeature> mUniqueFeature) {
        this.mUniqueFeature = mUniqueFeature;
    }
}
