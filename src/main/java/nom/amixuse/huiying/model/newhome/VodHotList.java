/*
 * Holds one video entry as twenty public fields with getters and setters that read or assign each
 * field directly. Numeric fields default to zero and String fields to null when the data never
 * sets them. No method checks or converts any value.
 */
package nom.amixuse.huiying.model.newhome;

public class VodHotList {

    public int vod_id;
    public String keyword;
    public String thumb;
    public String lect_thumb;
    public String title;
    /**
     * price is a float, so amounts carry binary floating-point rounding; for example, 0.1f is held
     * as about 0.10000000149. Summing or comparing prices should allow for that.
     */
    public float price;
    /**
     * update_time is a String here while add_time is a long, and StageCourseList keeps update_time
     * as a long. Sorting or comparing times therefore needs a conversion first.
     */
    public String period;
    public String update_time;
    public int pay_mode;
    /**
     * lect_thumb and lect_long_thumb are independent Strings, so setting one leaves the other as
     * it was.
     */
    public String lect_long_thumb;
    public String lect_name;
    public String browse;
    public String lect_job;
    public int lecturer_id;
    public String description;
    public int is_coll;
    public long add_time;
    public String share_url;
    /**
     * is_series and is_plan are ints with no range check, unlike StageRank, where is_series is a
     * String.
     */
    public int is_series;
    public int is_plan;

    public int getVod_id() {
        return vod_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLect_thumb() {
        return lect_thumb;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the float as stored. Widening it to double brings the rounding error into view; for
     * example, (double) 0.1f gives 0.10000000149011612.
     */
    public float getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public String getLect_long_thumb() {
        return lect_long_thumb;
    }

    public String getLect_name() {
        return lect_name;
    }

    public String getBrowse() {
        return browse;
    }

    public String getLect_job() {
        return lect_job;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getIs_series() {
        return is_series;
    }

    public int getIs_plan() {
        return is_plan;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setLect_thumb(String lect_thumb) {
        this.lect_thumb = lect_thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setLect_long_thumb(String lect_long_thumb) {
        this.lect_long_thumb = lect_long_thumb;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setLect_job(String lect_job) {
        this.lect_job = lect_job;
    }

    public void setLecturer_id(int lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }
}
