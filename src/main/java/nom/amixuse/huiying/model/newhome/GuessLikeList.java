/*
 * Holds one recommended course item: its ids, title, description, thumbnail and share link, price
 * and payment mode, collection, series and plan flags, browse and period values, timestamps, and
 * lecturer details carried inside each item. Each field is filled from the JSON key of the same
 * name, as in the sample above.
 */
package nom.amixuse.huiying.model.newhome;

public class GuessLikeList {
    /**
     * lect_job : 自媒体运营者
     * add_time : 1574916126
     * browse : 0
     * id : 54
     * is_coll : 0
     * period : 30
     * thumb :
     * keyword :
     * vod_id : 27
     * lect_long_thumb :
     * lecturer_id : 31
     * price : 899
     * is_series : 1
     * lect_thumb :
     * pay_mode : 1
     * is_plan : 1
     * update_time : 1574916126
     */

    public String lect_job;
    /**
     * add_time is a long but update_time is a String, though the sample gives both the same
     * number; convert update_time before comparing the two.
     */
    public long add_time;
    /**
     * browse and period are Strings even when they hold numbers, as the sample's 0 and 30 show, so
     * parse them before any arithmetic.
     */
    public String browse;
    /**
     * description, title, share_url and lect_name are absent from the sample above, and a field
     * with no matching key stays null.
     */
    public String description;
    public int id;
    /**
     * is_coll, is_series and is_plan are int flags, 0 or 1 in the sample, not booleans.
     */
    public int is_coll;
    public String period;
    public String title;
    public String share_url;
    public String thumb;
    public String keyword;
    /**
     * id and vod_id are separate ints with different values in the sample, 54 and 27, so they are
     * not interchangeable.
     */
    public int vod_id;
    public String lect_long_thumb;
    /**
     * lecturer_id, lect_name, lect_job, lect_thumb and lect_long_thumb carry lecturer details
     * inside each item; lecturer_id is an int, like Lecturer.id.
     */
    public int lecturer_id;
    /**
     * price is an int, 899 in the sample, so it holds whole values only; pay_mode is a separate
     * int code.
     */
    public int price;
    public int is_series;
    public String lect_thumb;
    public int pay_mode;
    public int is_plan;
    public String lect_name;
    public String update_time;

    public String getLect_job() {
        return lect_job;
    }

    public void setLect_job(String lect_job) {
        this.lect_job = lect_job;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public String getLect_long_thumb() {
        return lect_long_thumb;
    }

    public void setLect_long_thumb(String lect_long_thumb) {
        this.lect_long_thumb = lect_long_thumb;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public void setLecturer_id(int lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }

    public String getLect_thumb() {
        return lect_thumb;
    }

    public void setLect_thumb(String lect_thumb) {
        this.lect_thumb = lect_thumb;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public int getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }

    public String getLect_name() {
        return lect_name;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
