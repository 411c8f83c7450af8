/*
 * Models a paged list of video entries on top of BaseEntity. The outer object holds one Data,
 * which holds the current page number, the total page count and a list of IsBuyVod records. Data
 * and IsBuyVod are inner classes declared without static, so each instance is tied to an enclosing
 * PlanIsBuy. Every member is a public field with pass-through accessors, and nothing is computed
 * or checked.
 */
package nom.amixuse.huiying.model.plan;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

public class PlanIsBuy extends BaseEntity {

    public Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Because Data is a non-static inner class, code outside PlanIsBuy must create one as
     * outer.new Data() from an existing PlanIsBuy instance. A bare new Data() works only inside
     * instance code of PlanIsBuy itself.
     */
    public class Data {

        /**
         * page and totalPage are stored independently, and nothing here keeps page at or below
         * totalPage, so callers deciding whether more pages exist must compare the two themselves.
         */
        public int page;
        public int totalPage;
        /**
         * list is stored as given, so it stays null until setList or a direct assignment supplies
         * one, and an empty list passes through unchanged.
         */
        public List<IsBuyVod> list;


        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<IsBuyVod> getList() {
            return list;
        }

        public void setList(List<IsBuyVod> list) {
            this.list = list;
        }
    }

    /**
     * IsBuyVod is also a non-static inner class, so each record likewise needs an enclosing
     * PlanIsBuy instance to be constructed.
     */
    public class IsBuyVod {

        /**
         * add_time, pay_time and validity_period are longs kept as raw numbers, and the class
         * never converts them or compares them with each other or with is_valid.
         */
        public long add_time;
        public String browse;
        public String description;
        public int duration;
        public int id;
        public int is_coll;
        public int is_plan;
        public int is_valid;
        public String lect_name;
        public String lect_thumb;
        public int live_id;
        public int pay_status;
        public long pay_time;
        /**
         * percentage is an int here but a String in CourseList, so code reading this field from
         * both entry types needs a conversion on one side.
         */
        public int percentage;
        public String share_url;
        public String thumb;
        public String title;
        /**
         * user_id is a long while id, vod_id and live_id are ints.
         */
        public long user_id;
        public long validity_period;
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

        public int getIs_plan() {
            return is_plan;
        }

        public void setIs_plan(int is_plan) {
            this.is_plan = is_plan;
        }

        public int getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(int is_valid) {
            this.is_valid = is_valid;
        }

        public String getLect_name() {
            return lect_name;
        }

        public void setLect_name(String lect_name) {
            this.lect_name = lect_name;
        }

        public String getLect_thumb() {
            return lect_thumb;
        }

        public void setLect_thumb(String lect_thumb) {
            this.lect_thumb = lect_thumb;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public long getPay_time() {
            return pay_time;
        }

        public void setPay_time(long pay_time) {
            this.pay_time = pay_time;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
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

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public long getValidity_period() {
            return validity_period;
        }

        public void setValidity_period(long validity_period) {
            this.validity_period = validity_period;
        }

        public int getVod_id() {
            return vod_id;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }
    }
}
