/*
 * Carries one homework post and its replies as a serializable bean whose public fields Gson maps
 * to and from JSON. Several fields accept two key spellings through @SerializedName alternates, so
 * responses that name the id, like count, time, author or top flag differently land in the same
 * object. Getters return fields as stored and setters overwrite them; keys absent from the JSON
 * leave a field at 0, 0L, 0.0 or null.
 */
package nom.amixuse.huiying.model.club;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import nom.amixuse.huiying.model.HomeWorkReplyList;

/**
 * Java serialization also writes replyList, so its elements must be Serializable for writing to
 * succeed. With no serialVersionUID declared, the runtime derives one from the class shape, so
 * adding or removing members breaks reading of instances serialized before the change.
 */
public class HomeWorkList implements Serializable {
    public int chat_id;
    public String content;
    public String div_id;
    public String first_task;
    /**
     * A double here, while LooHomeWorkInfo keeps gain as a String; Gson takes either a JSON number
     * or a numeric string for it.
     */
    public double gain;
    /**
     * Filled from "id" or "club_task_id"; if both occur in one object, the one read last wins, and
     * output always uses "id". Because the field is a String, a numeric id arrives as its literal
     * text.
     */
    @SerializedName(value = "id", alternate = {"club_task_id"})
    public String id;
    public String ip;
    public int is_delete;
    public int is_like;
    public int is_my_stock;
    public int is_review;
    public int ischoice;
    public int iscloud;
    public int islecturer;
    public int ismobile;
    public int ismy;
    public int isplus;
    public int istutor;
    public int isvip;
    /**
     * Also read from "cm_like_count"; a count beyond Integer.MAX_VALUE makes Gson throw rather
     * than wrap.
     */
    @SerializedName(value = "like_count", alternate = {"cm_like_count"})  //点赞数
    public int like_count;
    public int stub_level;
    /**
     * LookAddChoiceData has both send_time and add_time, so when that JSON shape is read here,
     * this field keeps whichever of the two comes later.
     */
    @SerializedName(value = "send_time", alternate = {"add_time"})  //发表时间
    public long send_time;
    public String sina_stock;
    public String stock_code;
    public String stock_name;
    public int tactics_id;
    public String tactics_name;
    public int total;
    public long update_time;
    /**
     * An int fed by "user_id" or "u_id", whereas LooHomeWorkInfo and LookAddChoiceData hold the
     * author id as a long; an id past int range fails the parse here.
     */
    @SerializedName(value = "user_id", alternate = {"u_id"})  //作者id
    public int user_id;
    @SerializedName(value = "username", alternate = {"u_name"})  //作者名
    public String username;
    /**
     * Stays null, not empty, when the JSON has no replyList key, so check for null before
     * iterating.
     */
    public List<HomeWorkReplyList> replyList;
    /**
     * Fed by "isStop" or "is_top" as an int, while MakeInfos keeps a boolean isStop.
     */
    @SerializedName(value = "isStop", alternate = {"is_top"})
    public int isStop;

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

    public String getFirst_task() {
        return first_task;
    }

    public void setFirst_task(String first_task) {
        this.first_task = first_task;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_my_stock() {
        return is_my_stock;
    }

    public void setIs_my_stock(int is_my_stock) {
        this.is_my_stock = is_my_stock;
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

    public int getIsmy() {
        return ismy;
    }

    public void setIsmy(int ismy) {
        this.ismy = ismy;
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

    public int getStub_level() {
        return stub_level;
    }

    public void setStub_level(int stub_level) {
        this.stub_level = stub_level;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getSina_stock() {
        return sina_stock;
    }

    public void setSina_stock(String sina_stock) {
        this.sina_stock = sina_stock;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public int getTactics_id() {
        return tactics_id;
    }

    public void setTactics_id(int tactics_id) {
        this.tactics_id = tactics_id;
    }

    public String getTactics_name() {
        return tactics_name;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<HomeWorkReplyList> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<HomeWorkReplyList> replyList) {
        this.replyList = replyList;
    }

    /**
     * Returns the raw int rather than a boolean, so callers compare it with a number; Gson binds
     * the field directly and does not call this.
     */
    public int isStop() {
        return isStop;
    }

    public void setStop(int stop) {
        isStop = stop;
    }
}
