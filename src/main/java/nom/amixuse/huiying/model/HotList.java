/*
 * Plain holder for one list item: title, description, thumbnail, lecturer name and id, video id,
 * pay mode, browse text, a collected flag, share link, episode, id and vip_online_time. It extends
 * nothing and is not Serializable, unlike several sibling models, so it cannot go where Java
 * serialization is required. Each getter returns its field exactly as stored.
 */
package nom.amixuse.huiying.model;

public class HotList {

    public String title;
    public String description;
    public String thumb;
    public String lect_name;
    public int lecturer_id;
    public int vod_id;
    public int pay_mode;
    /**
     * browse and episode are Strings, so numeric checks on them need parsing first.
     */
    public String browse;
    public int is_coll;
    public String share_url;
    public String episode;
    public int id;
    /**
     * A String here, while HotSeriesInfo keeps a field of the same name as an int; copying between
     * the two models needs an explicit parse or String.valueOf.
     */
    public String vip_online_time;

    public String getBrowse() {
        return browse;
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

    public int getIs_coll() {
        return is_coll;
    }

    public String getLect_name() {
        return lect_name;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getVip_online_time() {
        return vip_online_time;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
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

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public void setLecturer_id(int lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip_online_time(String vip_online_time) {
        this.vip_online_time = vip_online_time;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
