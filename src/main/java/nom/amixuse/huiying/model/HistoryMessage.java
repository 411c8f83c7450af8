/*
 * Carries a list of CloudChatMessage items in data, read and replaced through getData and setData,
 * and defines a nested Data type for one message record. A message record holds sender flags as
 * ints, text fields as Strings, add_time as a long and a list of replies. Through Gson it can fill
 * its like count from either of two JSON keys. Nothing in either type checks values. Every field
 * is public and stays null or zero until something assigns it.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HistoryMessage extends BaseEntity {
    /**
     * is_review : 0
     * ismobile : 1
     * istutor : 1
     * islecturer : 1
     * isvip : 1
     * issupreme : 1
     * iscloud : 1
     * content : 123
     * is_like : 0
     * like_count : 1
     * add_time : 1618720792
     * stock_code : 000808
     * div_id : shishi_list
     * tactics_id : 100
     * stock_name : 新天保
     */
    public List<CloudChatMessage> data;

    /**
     * Returns the list object held in data itself, not a copy, so changes the caller makes to it
     * are seen here; null until set.
     */
    public List<CloudChatMessage> getData() {
        return data;
    }

    public void setData(List<CloudChatMessage> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing HistoryMessage; flags are
     * plain ints and the class gives no meaning to any particular value.
     */
    public class Data implements Serializable {
        public int is_review;
        public int ismobile;
        public int istutor;
        public int islecturer;
        public int isvip;
        public int issupreme;
        public int iscloud;
        public String username;
        public String content;
        public int is_like;
        /**
         * Gson fills likeCount from either cm_like_count or like_count when reading, and writes it
         * only under cm_like_count; if both keys appear in one object, the one read later wins.
         */
        @SerializedName(value = "cm_like_count", alternate = "like_count")
        public int likeCount;
        public long add_time;
        /**
         * Kept as a String so codes with leading zeros survive: the sample 000808 stays 000808,
         * where an int field would hold 808.
         */
        public String stock_code;
        public String div_id;
        /**
         * A String even though the sample value 100 is numeric, so compare it with equals rather
         * than as a number.
         */
        public String tactics_id;
        public String stock_name;
        public int id;
        /**
         * Replies attached to this message; null when the input has no replyList, so check before
         * iterating.
         */
        public List<HomeWorkReplyList> replyList;

        public long getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getDiv_id() {
            return div_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_review() {
            return is_review;
        }

        public int getIscloud() {
            return iscloud;
        }

        public int getIslecturer() {
            return islecturer;
        }

        public int getIsmobile() {
            return ismobile;
        }

        public int getIssupreme() {
            return issupreme;
        }

        public int getIstutor() {
            return istutor;
        }

        public int getIsvip() {
            return isvip;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<HomeWorkReplyList> getReplyList() {
            return replyList;
        }

        public String getStock_code() {
            return stock_code;
        }

        public String getStock_name() {
            return stock_name;
        }

        public String getTactics_id() {
            return tactics_id;
        }

        public String getUsername() {
            return username;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDiv_id(String div_id) {
            this.div_id = div_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_review(int is_review) {
            this.is_review = is_review;
        }

        public void setIscloud(int iscloud) {
            this.iscloud = iscloud;
        }

        public void setIslecturer(int islecturer) {
            this.islecturer = islecturer;
        }

        public void setIsmobile(int ismobile) {
            this.ismobile = ismobile;
        }

        public void setIssupreme(int issupreme) {
            this.issupreme = issupreme;
        }

        public void setIstutor(int istutor) {
            this.istutor = istutor;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setReplyList(List<HomeWorkReplyList> replyList) {
            this.replyList = replyList;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public void setTactics_id(String tactics_id) {
            this.tactics_id = tactics_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
