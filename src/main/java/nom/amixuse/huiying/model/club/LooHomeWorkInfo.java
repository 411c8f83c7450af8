/*
 * Describes one homework post with its replies, as listed in LookHomeWorkData.info, using public
 * fields with pass-through getters and setters. Compared with HomeWorkList, it has no
 * @SerializedName alternates, keeps the post time under add_time, stores id as an int, gain as a
 * String and user_id as a long, and names its replies replyInfo instead of replyList. Moving data
 * between the two types therefore means converting these fields one by one rather than copying
 * them.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class LooHomeWorkInfo {
    public long add_time;
    public int chat_id;
    public String content;
    public String div_id;
    /**
     * Held as text, so callers must parse it before any arithmetic, unlike the double gain in
     * HomeWorkList and MyStockData.
     */
    public String gain;
    /**
     * An int here but a String in HomeWorkList, so the same post id cannot be compared across the
     * two types without conversion.
     */
    public int id;
    public String ip;
    /**
     * is_delete and the is* flags are ints, not booleans, so every truth test on them is a numeric
     * comparison made by the reader.
     */
    public int is_delete;
    public int is_review;
    public int ischoice;
    public int iscloud;
    public int islecturer;
    public int ismobile;
    public int isplus;
    public int istutor;
    public int isvip;
    public int like_count;
    public String stock_code;
    public String stock_model;
    public String stock_name;
    public int stub_level;
    public int tactics_id;
    public long update_time;
    /**
     * A long, wide enough for author ids that would overflow the int user_id of HomeWorkList.
     */
    public long user_id;
    public String username;
    /**
     * Replies use ReplyList elements, not the HomeWorkReplyList type used by HomeWorkList; the
     * field stays null until set.
     */
    public List<ReplyList> replyInfo;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getChat_id() {
        return chat_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiv_id() {
        return div_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public int getIschoice() {
        return ischoice;
    }

    public void setIschoice(int ischoice) {
        this.ischoice = ischoice;
    }

    public int getIscloud() {
        return iscloud;
    }

    public void setIscloud(int iscloud) {
        this.iscloud = iscloud;
    }

    public int getIslecturer() {
        return islecturer;
    }

    public void setIslecturer(int islecturer) {
        this.islecturer = islecturer;
    }

    public int getIsmobile() {
        return ismobile;
    }

    public void setIsmobile(int ismobile) {
        this.ismobile = ismobile;
    }

    public int getIsplus() {
        return isplus;
    }

    public void setIsplus(int isplus) {
        this.isplus = isplus;
    }

    public int getIstutor() {
        return istutor;
    }

    public void setIstutor(int istutor) {
        this.istutor = istutor;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getStock_model() {
        return stock_model;
    }

    public void setStock_model(String stock_model) {
        this.stock_model = stock_model;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public int getStub_level() {
        return stub_level;
    }

    public void setStub_level(int stub_level) {
        this.stub_level = stub_level;
    }

    public int getTactics_id() {
        return tactics_id;
    }

    public void setTactics_id(int tactics_id) {
        this.tactics_id = tactics_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ReplyList> getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(List<ReplyList> replyInfo) {
        this.replyInfo = replyInfo;
    }
}
