/*
 * Holds the fields of one course entry as public fields with plain getters and setters. No list is
 * kept here despite the class name, and no method validates or converts a value.
 */
package nom.amixuse.huiying.model.newhome;

public class StageCourseList {

    public String browse;
    /**
     * hot_id is a String while id and vod_id are ints, so comparing it with those ids needs a
     * conversion and a null check.
     */
    public String hot_id;
    public int id;
    public int is_coll;
    public int pay_mode;
    public String share_url;
    public String thumb;
    public String title;
    /**
     * update_time is a long that defaults to 0 when unset. This class sets no unit or epoch for
     * it.
     */
    public long update_time;
    public int vod_id;

    public String getBrowse() {
        return browse;
    }

    public String getHot_id() {
        return hot_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_coll() {
        return is_coll;
    }

    /**
     * Returns pay_mode as stored. The setter accepts any int, so any meaning attached to
     * particular values lives in the calling code.
     */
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

    public long getUpdate_time() {
        return update_time;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setHot_id(String hot_id) {
        this.hot_id = hot_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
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

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

}
