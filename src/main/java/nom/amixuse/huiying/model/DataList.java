/*
 * Holds one course or video item as public fields with getters and setters, and implements
 * Serializable so a whole item can be written out with Java serialization; every field is a
 * primitive or a String. Most counters and flags are Strings, while add_time, last_study_time and
 * validity_period are longs, is_buy an int and schedule a double. Two pairs of accessor names
 * share one field each: Is_add and Is_plan both use is_plan, and Percent and Percentage both use
 * percentage.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;

public class DataList implements Serializable {
    public long add_time;
    /**
     * browse, comment_count and like_count are counts kept as Strings, so sorting or summing them
     * needs parsing, and a non-numeric value is stored without complaint.
     */
    public String browse;
    public String comment_count;
    public String course_id;
    public String cover_thumb;
    public String description;
    public String episode;
    public String id;
    /**
     * is_buy is an int while the other is-prefixed fields are Strings, so checks on it compare
     * numbers and checks on the others compare text.
     */
    public int is_buy;
    public String is_coll;
    public String is_plan;
    public String is_series;
    public String keyword;
    public String like_count;
    public String pay_mode;
    /**
     * percentage is text and schedule is a double; they are separate fields and neither one's
     * accessors set the other.
     */
    public String percentage;
    public String share_url;
    /**
     * update_time is a String while add_time is a long, so the two times need different handling.
     */
    public String update_time;
    public String thumb;
    public String title;
    public String vod_id;
    public long last_study_time;
    public double schedule;

    public long validity_period;


    //----------------------------------------------------------
    //getter and setter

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

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // is_add is an alias of is_plan
    public String getIs_add() {
        return is_plan;
    }

    /**
     * Writing through setIs_add changes what getIs_plan returns, and the reverse, since both touch
     * is_plan.
     */
    public void setIs_add(String is_plan) {
        this.is_plan = is_plan;
    }

    public String getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(String is_coll) {
        this.is_coll = is_coll;
    }

    public String getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(String is_plan) {
        this.is_plan = is_plan;
    }

    public String getIs_series() {
        return is_series;
    }

    public void setIs_series(String is_series) {
        this.is_series = is_series;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    /**
     * Same field as getPercentage, so a value set through setPercent is read back by
     * getPercentage; for example, setPercent("40") makes getPercentage() return "40".
     */
    public String getPercent() {
        return percentage;
    }

    public void setPercent(String percentage) {
        this.percentage = percentage;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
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

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public long getLast_study_time() {
        return last_study_time;
    }

    public void setLast_study_time(long last_study_time) {
        this.last_study_time = last_study_time;
    }

    public double getSchedule() {
        return schedule;
    }

    public void setSchedule(double schedule) {
        this.schedule = schedule;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public long getValidity_period() {
        return validity_period;
    }

    /**
     * validity_period is stored as given; nothing here compares it with add_time or any clock.
     */
    public void setValidity_period(long validity_period) {
        this.validity_period = validity_period;
    }
}
