/*
 * Read-only course entry: getters return the picture, title, description, browse and episode
 * strings and the int vod_id; with no setters, the public fields are the only way to fill it.
 */
package nom.amixuse.huiying.model;

/**
 * 阶段课程（展开列表里的一节课）
 */
public class StageExpandList {
    public String thumb;
    public String title;
    public String description;
    public String browse;
    public String episode;
    public int vod_id;

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBrowse() {
        return browse;
    }

    public String getEpisode() {
        return episode;
    }

    public int getVod_id() {
        return vod_id;
    }
}
