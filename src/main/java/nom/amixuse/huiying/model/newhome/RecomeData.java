/*
 * Groups eleven sections of data, ten lists and one single Adv, as public fields, each paired with
 * a getter and setter that read or assign the field directly. Setters store the given reference
 * without copying or checks, and fields never set read back as null.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

import nom.amixuse.huiying.model.IndexDataLive;

public class RecomeData {

    public List<Adv>  adv;
    /**
     * advInfo holds one Adv kept apart from the adv list, so setting one does not change the
     * other.
     */
    public Adv advInfo;
    public List<HotSearch>  hotSearch;
    public List<LecturerList>  lecturerList;
    public List<CustomCourseList>  customCourseList;
    public List<ColumnList>  columnList;
    /**
     * Unlike the other lists, live uses IndexDataLive from the imported model package rather than
     * a type from this package. Its element type differs from LiveIndexData, which wraps the same
     * base in LiveList.
     */
    public List<IndexDataLive> live;
    public List<VodHotList>  vodHotList;
    public List<StageList>  stageList;
    /**
     * Each StageRankList entry carries its own label and nested StageRank list, so this field is
     * effectively a list of lists.
     */
    public List<StageRankList>  stageRankList;
    public List<GuessLikeList>  guessLikeList;


    public List<Adv> getAdv() {
        return adv;
    }

    public List<HotSearch> getHotSearch() {
        return hotSearch;
    }

    public List<LecturerList> getLecturerList() {
        return lecturerList;
    }

    public List<CustomCourseList> getCustomCourseList() {
        return customCourseList;
    }

    public List<ColumnList> getColumnList() {
        return columnList;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers iterating it must
     * check for null first.
     */
    public List<IndexDataLive> getLive() {
        return live;
    }

    public List<VodHotList> getVodHotList() {
        return vodHotList;
    }

    public Adv getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(Adv advInfo) {
        this.advInfo = advInfo;
    }

    public List<StageList> getStageList() {
        return stageList;
    }

    public List<StageRankList> getStageRankList() {
        return stageRankList;
    }

    public List<GuessLikeList> getGuessLikeList() {
        return guessLikeList;
    }

    public void setAdv(List<Adv> adv) {
        this.adv = adv;
    }

    public void setHotSearch(List<HotSearch> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setLecturerList(List<LecturerList> lecturerList) {
        this.lecturerList = lecturerList;
    }

    public void setCustomCourseList(List<CustomCourseList> customCourseList) {
        this.customCourseList = customCourseList;
    }

    public void setColumnList(List<ColumnList> columnList) {
        this.columnList = columnList;
    }

    public void setLive(List<IndexDataLive> live) {
        this.live = live;
    }

    public void setVodHotList(List<VodHotList> vodHotList) {
        this.vodHotList = vodHotList;
    }

    public void setStageList(List<StageList> stageList) {
        this.stageList = stageList;
    }

    public void setStageRankList(List<StageRankList> stageRankList) {
        this.stageRankList = stageRankList;
    }

    public void setGuessLikeList(List<GuessLikeList> guessLikeList) {
        this.guessLikeList = guessLikeList;
    }
}
