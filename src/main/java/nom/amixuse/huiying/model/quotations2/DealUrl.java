/*
 * Wraps one nested record under BaseEntity, using hand-written getters and setters rather than
 * Lombok. The outer class exposes only the data payload, while the inner DataBean holds the
 * record's ids, counters, times, links, text and style values. Every field is public, so the
 * accessors and direct field access read the same storage. No setter validates, converts or copies
 * its argument.
 */
package nom.amixuse.huiying.model.quotations2;

import nom.amixuse.huiying.model.BaseEntity;

public class DealUrl extends BaseEntity{

    /**
     * Stays null until setData is called or the field is assigned directly, so callers of getData
     * must handle null.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer DealUrl instance; its int fields
     * default to 0 and its reference fields to null until set.
     */
    public static class DataBean {
        public int activity_type;
        /**
         * add_time, start_time and end_time are plain int values with no unit or ordering enforced
         * here, and an int holds values only up to 2147483647.
         */
        public int add_time;
        public String bgcolor;
        public int chat_id;
        /**
         * A plain counter that the setter overwrites; nothing here increments it, and incrementing
         * it past the int maximum elsewhere would wrap to a negative value.
         */
        public int click_count;
        public String deal_url;
        public String description;
        public int end_time;
        public int id;
        public int is_app_jump;
        public String link;
        /**
         * Typed Object, like link_man and link_phone, so it can hold any value; readers must check
         * or cast it before use.
         */
        public Object link_email;

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public int getChat_id() {
            return chat_id;
        }

        public void setChat_id(int chat_id) {
            this.chat_id = chat_id;
        }

        public int getClick_count() {
            return click_count;
        }

        public void setClick_count(int click_count) {
            this.click_count = click_count;
        }

        public String getDeal_url() {
            return deal_url;
        }

        public void setDeal_url(String deal_url) {
            this.deal_url = deal_url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_app_jump() {
            return is_app_jump;
        }

        public void setIs_app_jump(int is_app_jump) {
            this.is_app_jump = is_app_jump;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Object getLink_email() {
            return link_email;
        }

        public void setLink_email(Object link_email) {
            this.link_email = link_email;
        }

        /**
         * Reads a field declared below the accessors, which is legal because Java resolves fields
         * across the whole class body, so moving the declarations changes nothing.
         */
        public Object getLink_man() {
            return link_man;
        }

        public void setLink_man(Object link_man) {
            this.link_man = link_man;
        }

        public Object getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(Object link_phone) {
            this.link_phone = link_phone;
        }

        /**
         * Returned as a bare int with no mapping, so what each value denotes is not defined in
         * this class.
         */
        public int getMedia_type() {
            return media_type;
        }

        public void setMedia_type(int media_type) {
            this.media_type = media_type;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public String getSell_url() {
            return sell_url;
        }

        public void setSell_url(String sell_url) {
            this.sell_url = sell_url;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        /**
         * status is a bare int with no allowed range enforced here.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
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

        /**
         * The remaining fields sit after the accessors, and each keeps its default until set;
         * link_man and link_phone share link_email's Object typing.
         */
        public Object link_man;
        public Object link_phone;
        public int media_type;
        public int second;
        public String sell_url;
        public String share_thumb;
        public String share_url;
        public int sid;
        public int site_id;
        public int sort;
        public int start_time;
        public int status;
        public String target;
        public String thumb;
        /**
         * Last field, read by getTitle; a null title is passed through unchanged.
         */
        public String title;
    }
}
