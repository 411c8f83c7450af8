/*
 * Holds one course entry as plain fields, each exposed both directly as a public field and through
 * a matching getter and setter, so both paths read and write the same value. Nothing is validated
 * or derived here. Values come back exactly as they were set, and fields never set keep Java
 * defaults of 0, 0L or null.
 */
package nom.amixuse.huiying.model.plan;

public class CourseList {

    public String description;
    public int duration;
    public String title;
    public String hot_id;
    public int id;
    /**
     * is_buy, is_coll and is_plan are ints rather than booleans, so any test on them compares
     * numbers, and this class sets no range for them.
     */
    public int is_buy;
    public int is_coll;
    public int is_plan;
    public String share_url;
    public String thumb;
    /**
     * user_id is a long while id and vod_id are ints, so copying user_id into an int needs an
     * explicit narrowing cast.
     */
    public long user_id;
    public int vod_id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHot_id() {
        return hot_id;
    }

    public void setHot_id(String hot_id) {
        this.hot_id = hot_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public int getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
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

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public int is_series;
    public int getIs_series() {
        return is_series;
    }

    public void setIs_series(int is_series) {
        this.is_series = is_series;
    }
    /**
     * percentage is a String here, while IsBuyVod in PlanIsBuy and totalPercentage in IsPlanData
     * hold ints, so moving the value between these types needs parsing or formatting.
     */
    public String percentage;
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public long last_study_time;

    public long getLast_study_time() {
        return this.last_study_time;
    }

    public void setLast_study_time(long last_study_time) {
        this.last_study_time = last_study_time;
    }
}
