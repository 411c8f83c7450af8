/*
 * Flat holder for one item, with a getter and setter per field: five ints, including id and
 * vod_id, and eight Strings. Its fields match those of VipOnlineList, except that add_time and
 * cover_thumb are absent and vip_online_time is a String rather than a long.
 */
package nom.amixuse.huiying.model;

public class VouchList {

    /**
     * browse is a String even though it sits beside numeric fields, so numeric use needs parsing
     * first.
     */
    public String browse;
    public String description;
    public String episode;
    /**
     * id, is_coll, lecturer_id, pay_mode and vod_id are ints and read 0 when unset, which a caller
     * cannot tell apart from a stored 0.
     */
    public int id;
    public int is_coll;
    public String lect_name;
    public int lecturer_id;
    public int pay_mode;
    public String share_url;
    public String thumb;
    public String title;
    /**
     * vip_online_time is a String here, so it reads null rather than 0 when unset. Comparing it
     * with the long value in VipOnlineList needs parsing.
     */
    public String vip_online_time;
    public int vod_id;


    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public String getLect_name() {
        return lect_name;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public void setLecturer_id(int lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVip_online_time() {
        return vip_online_time;
    }

    public void setVip_online_time(String vip_online_time) {
        this.vip_online_time = vip_online_time;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
