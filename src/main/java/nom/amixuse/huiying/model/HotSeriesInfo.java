/*
 * Plain holder for one series entry: title, description, lecturer name and id, episode, two image
 * fields (thumb and cover_thumb), video id, id, browse text, pay mode and vip_online_time.
 * Accessors store and return each field unchanged. It is neither Serializable nor a BaseEntity
 * subclass.
 */
package nom.amixuse.huiying.model;

public class HotSeriesInfo {

    /**
     * title : 2
     * description : 音频2
     * lect_name : 老师2
     * episode : 2
     * thumb : fan2
     * vod_id : 12
     * id : 2
     * cover_thumb:一级页面封面图
     */

    public String title;
    public String description;
    public String lect_name;
    public String episode;
    public String thumb;
    public int vod_id;
    public int id;
    /**
     * A String, matching HotList.browse, so it can be shown as is but needs parsing for
     * arithmetic.
     */
    public String browse;
    /**
     * Stored independently of thumb; nothing here falls back from one image field to the other
     * when either is null.
     */
    public String cover_thumb;
    public int lecturer_id;
    public int pay_mode;
    /**
     * An int here but a String in HotList, so copying between the two needs conversion; an unset
     * value reads as 0, not null.
     */
    public int vip_online_time;

    public String getBrowse() {
        return browse;
    }

    public String getCover_thumb() {
        return cover_thumb;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public int getVip_online_time() {
        return vip_online_time;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setCover_thumb(String cover_thumb) {
        this.cover_thumb = cover_thumb;
    }

    public void setLecturer_id(int lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setVip_online_time(int vip_online_time) {
        this.vip_online_time = vip_online_time;
    }

    public String getDescription() {
        return description;
    }

    public String getEpisode() {
        return episode;
    }

    public int getId() {
        return id;
    }

    public String getLect_name() {
        return lect_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
