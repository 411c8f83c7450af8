/*
 * Flat holder for one item, with a getter and setter for each field. It has two long fields
 * (add_time and vip_online_time), five int fields and eight String fields. VouchList has the same
 * fields except that add_time and cover_thumb are absent and vip_online_time is a String. Values
 * therefore cannot be copied between the two classes without converting that field.
 */
package nom.amixuse.huiying.model;

/**
 * @Description: 体验数据
 */
public class VipOnlineList {

    /**
     * add_time and vip_online_time are longs, so an unset value reads 0 rather than null.
     */
    public long add_time;
    /**
     * browse is a String while id and vod_id are ints, so any numeric comparison on browse needs
     * parsing first.
     */
    public String browse;
    public String cover_thumb;
    public String description;
    public String episode;
    public int id;
    /**
     * is_coll is an int, not a boolean, so callers compare it against numbers.
     */
    public int is_coll;
    public String lect_name;
    public int lecturer_id;
    /**
     * No range is checked here, so whatever int the setter receives is stored as is.
     */
    public int pay_mode;
    public String share_url;
    public String thumb;
    public String title;
    public long vip_online_time;
    public int vod_id;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getCover_thumb() {
        return cover_thumb;
    }

    public void setCover_thumb(String cover_thumb) {
        this.cover_thumb = cover_thumb;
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

    public long getVip_online_time() {
        return vip_online_time;
    }

    public void setVip_online_time(long vip_online_time) {
        this.vip_online_time = vip_online_time;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
