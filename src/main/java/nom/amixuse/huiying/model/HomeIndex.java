/*
 * Groups the lists and settings of one index response under a single Data object held in data.
 * Data keeps the scalar settings and one list per section: adverts, recent stock items, live
 * entries, hot videos, news and compound_center entries. Compound_center describes one
 * article-like entry with its ids, title, keywords, description, thumbnail link, author fields,
 * two long timestamps, counters and status flags. Both nested types only store and return
 * references unchanged. Any list or value is null or zero when nothing has set it.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

public class HomeIndex extends BaseEntity {

    /**
     * Null until set; getData and setData read and replace this one reference.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class implementing Serializable. Java serialization of a Data instance also
     * writes its enclosing HomeIndex, so that outer object has to be serializable as well.
     */
    public class Data implements Serializable{
        /**
         * app_examine_status : 1
         * custom_url : 123
         * compound_id : 2
         */

        public int app_examine_status;
        /**
         * Stored as given; nothing here checks that it is a well-formed link.
         */
        public String custom_url;
        public int compound_id;
        public List<IndexDataAdv> adv;
        /**
         * Reuses the nested TodayStockList type from Cloud.CloudData, so changing that type also
         * changes what this list holds.
         */
        public List<Cloud.CloudData.TodayStockList> recent_tuyere;
        /**
         * live, hot_vod and news each hold a different element type; each list is null until set
         * and is returned as the same object by its getter.
         */
        public List<IndexDataLive> live;
        public List<DataList> hot_vod;
        public List<IndexDataNews> news;
        /**
         * Written as HomeIndex.Compound_center here and as Compound_center in the accessors below;
         * both name the same nested type.
         */
        public List<HomeIndex.Compound_center> compound_center;

        public List<IndexDataAdv> getAdv() {
            return adv;
        }

        public int getApp_examine_status() {
            return app_examine_status;
        }

        public List<Compound_center> getCompound_center() {
            return compound_center;
        }

        public int getCompound_id() {
            return compound_id;
        }

        public String getCustom_url() {
            return custom_url;
        }

        public List<DataList> getHot_vod() {
            return hot_vod;
        }

        public List<IndexDataLive> getLive() {
            return live;
        }

        public List<IndexDataNews> getNews() {
            return news;
        }

        public List<Cloud.CloudData.TodayStockList> getRecent_tuyere() {
            return recent_tuyere;
        }

        public void setAdv(List<IndexDataAdv> adv) {
            this.adv = adv;
        }

        public void setApp_examine_status(int app_examine_status) {
            this.app_examine_status = app_examine_status;
        }

        public void setCompound_center(List<Compound_center> compound_center) {
            this.compound_center = compound_center;
        }

        public void setCompound_id(int compound_id) {
            this.compound_id = compound_id;
        }

        public void setCustom_url(String custom_url) {
            this.custom_url = custom_url;
        }


        public void setHot_vod(List<DataList> hot_vod) {
            this.hot_vod = hot_vod;
        }

        public void setLive(List<IndexDataLive> live) {
            this.live = live;
        }

        public void setNews(List<IndexDataNews> news) {
            this.news = news;
        }

        public void setRecent_tuyere(List<Cloud.CloudData.TodayStockList> recent_tuyere) {
            this.recent_tuyere = recent_tuyere;
        }

    }

    /**
     * Non-static inner class with the same serialization rule as Data: serializing an instance
     * also writes its enclosing HomeIndex.
     */
    public class Compound_center implements Serializable{
        /**
         * new_id : 2
         * new_title : 扩股比例提升至45%!华泰证券引入数据巨头申万宏源为第一大股东
         * new_keywords : 扩股,比例,提升,华泰证券,收购,申万宏源
         * new_desc : 扩股比例提升至45%!华泰证券引入数据巨头申万宏源为第一大股东
         * new_thumb : https://n.sinaimg.cn/finance/crawl/41/w550h452/20210426/3e13-knzvfwq2171332.png
         * new_type : 2
         * new_author : 1
         * new_author_email :
         * add_time : 1619516486
         * update_time : 1618849148
         * browse : 1111
         * sort : 0
         * status : 0
         * is_top : 1
         * is_push : 1
         * comment_count : 0
         */

        public int new_id;
        public String new_title;
        public String new_keywords;
        public String new_desc;
        public String new_thumb;
        public int new_type;
        public String new_author;
        public String new_author_email;
        public long add_time;
        public long update_time;
        /**
         * A String although the sample value 1111 is numeric, so parse it before comparing or
         * adding.
         */
        public String browse;
        /**
         * sort, status, is_top, is_push and comment_count are plain ints; this class neither
         * orders nor filters entries by them.
         */
        public int sort;
        public int status;
        public int is_top;
        public int is_push;
        public int comment_count;

        public long getAdd_time() {
            return add_time;
        }

        public String getBrowse() {
            return browse;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getIs_push() {
            return is_push;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getNew_author() {
            return new_author;
        }

        public String getNew_author_email() {
            return new_author_email;
        }

        public String getNew_desc() {
            return new_desc;
        }

        public int getNew_id() {
            return new_id;
        }

        public String getNew_keywords() {
            return new_keywords;
        }

        public String getNew_thumb() {
            return new_thumb;
        }

        public String getNew_title() {
            return new_title;
        }

        public int getNew_type() {
            return new_type;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setIs_push(int is_push) {
            this.is_push = is_push;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setNew_author(String new_author) {
            this.new_author = new_author;
        }

        public void setNew_author_email(String new_author_email) {
            this.new_author_email = new_author_email;
        }

        public void setNew_desc(String new_desc) {
            this.new_desc = new_desc;
        }

        public void setNew_id(int new_id) {
            this.new_id = new_id;
        }

        public void setNew_keywords(String new_keywords) {
            this.new_keywords = new_keywords;
        }

        public void setNew_thumb(String new_thumb) {
            this.new_thumb = new_thumb;
        }

        public void setNew_title(String new_title) {
            this.new_title = new_title;
        }

        public void setNew_type(int new_type) {
            this.new_type = new_type;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }
    }
}
