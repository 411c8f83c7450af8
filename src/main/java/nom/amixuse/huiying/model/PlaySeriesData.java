/*
 * Bundles what the series playback screen reads: the current video info, one series record, the
 * comment list, the guessed-to-like list and the episode list. Each field is public and also has a
 * plain getter and setter; nothing is copied or checked.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 系列视频详情在播放界面的数据
 */

public class PlaySeriesData {

    public PlayVodDataInfo vodInfo;

    public PlaySeriesDataSeriesOne seriesOne;

    /**
     * Filled from the JSON key getVodComment, not vodComment, and the annotation keeps that key
     * even if the field is renamed.
     */
    @SerializedName("getVodComment")
    public List<VodCommentData> vodComment;

    /**
     * Read from the key guessYouLike; the field name youLike is never used as the key.
     */
    @SerializedName("guessYouLike")
    public List<DataList> youLike;

    public List<PlaySeriesDataAnthology> anthology;


    public List<PlaySeriesDataAnthology> getAnthology() {
        return anthology;
    }

    public PlaySeriesDataSeriesOne getSeriesOne() {
        return seriesOne;
    }

    public List<VodCommentData> getVodComment() {
        return vodComment;
    }

    public PlayVodDataInfo getVodInfo() {
        return vodInfo;
    }

    public List<DataList> getYouLike() {
        return youLike;
    }

    public void setAnthology(List<PlaySeriesDataAnthology> anthology) {
        this.anthology = anthology;
    }

    public void setSeriesOne(PlaySeriesDataSeriesOne seriesOne) {
        this.seriesOne = seriesOne;
    }

    public void setVodComment(List<VodCommentData> vodComment) {
        this.vodComment = vodComment;
    }

    public void setVodInfo(PlayVodDataInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setYouLike(List<DataList> youLike) {
        this.youLike = youLike;
    }
}
