/*
 * Describes one chat message as a flat set of fields that Gson maps from JSON. Annotated fields
 * accept one or more alternate keys besides their main one, and unannotated fields match only
 * their own names. Everything else is plain get and set with no checks, so absent keys leave 0 or
 * null. One class therefore covers several key spellings, such as isVip or isvip, and user_id or
 * u_id.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CloudChatMessage implements Serializable {
    public int chat_id;
    public int chat_message_id;
    public String club_task_id;
    /**
     * When reading, Gson fills this field from either "cm_like_count" or "like_count"; when
     * writing, it uses "cm_like_count". If both keys appear in one object, the one read last wins.
     */
    @SerializedName(value = "cm_like_count", alternate = {"like_count"})
    public int cm_like_count;
    public String content;
    public int del_this_id;
    public String div_id;
    public String first_task;
    public String gain;
    public int group_id;
    public String hb_key;
    public String hb_type;
    /**
     * id is a String while chat_id and chat_message_id are ints, so they are not interchangeable
     * even when they hold the same digits.
     */
    public String id;
    /**
     * The annotated is flags are ints, not booleans. A JSON number like 1 fills them, and an
     * absent key leaves 0, which reads the same as an explicit 0.
     */
    @SerializedName(value = "isCloud", alternate = {"iscloud"})
    public int isCloud;
    @SerializedName(value = "isLecturer", alternate = {"islecturer"})
    public int isLecturer;
    @SerializedName(value = "isMobile", alternate = {"ismobile"})
    public int isMobile;
    /**
     * Three spellings land in this one field: isSupreme, issupreme and isplus. It is written back
     * as isSupreme.
     */
    @SerializedName(value = "isSupreme", alternate = {"issupreme", "isplus"})
    public int isSupreme;
    @SerializedName(value = "isTutor", alternate = {"istutor"})
    public int isTutor;
    @SerializedName(value = "isVip", alternate = {"isvip"})
    public int isVip;

    /**
     * These four flags have no annotation, so with Gson's default naming only their exact key
     * fills them; a key such as isLike is skipped and leaves 0.
     */
    public int is_like;
    public int is_my_stock;
    public int is_top;
    public int ischoice;

    public String md5_key;
    /**
     * msgTime, timeFormat, update_time and send_time are separate long fields, and nothing here
     * derives one from another.
     */
    public long msgTime;
    public String new_desc;
    public String new_id;
    /**
     * Null when the key is absent, so callers must check before iterating. setReplyList keeps the
     * given list rather than a copy.
     */
    public List<HomeWorkReplyList> replyList;
    public String say;
    /**
     * The main key is add_time and the alternate is send_time, so {"add_time":5} and
     * {"send_time":5} both give send_time the value 5, and serializing writes add_time, not
     * send_time.
     */
    @SerializedName(value = "add_time", alternate = {"send_time"})
    public long send_time;
    /**
     * Accepts "type" as well as "send_type". The value is text, so comparisons against it need
     * equals rather than ==.
     */
    @SerializedName(value = "send_type", alternate = {"type"})
    public String send_type;
    public String stock_code;
    public String stock_name;
    /**
     * Held as text like the other stock fields, so any arithmetic needs a parse by the caller.
     */
    public String stock_price;
    public int stub_level;
    public String tactics_id;
    public String tactics_name;
    public String task_reply_id;
    public long timeFormat;
    public int total;
    /**
     * {"user_id":"42"} and {"u_id":"42"} both yield u_id "42", and serialized output uses u_id.
     */
    @SerializedName(value = "u_id", alternate = {"user_id"})
    public String u_id;
    public String u_img;
    /**
     * Filled from either "username" or "u_name", and written back as u_name.
     */
    @SerializedName(value = "u_name", alternate = {"username"})
    public String u_name;
    public long update_time;
    public String use_hyb;

    /**
     * The accessors below return fields unchanged. The Gson names above affect only JSON keys, not
     * these method names, so getSend_time() reads the field that JSON calls add_time.
     */
    public int getChat_id() {
        return chat_id;
    }

    public int getChat_message_id() {
        return chat_message_id;
    }

    public String getClub_task_id() {
        return club_task_id;
    }

    public int getCm_like_count() {
        return cm_like_count;
    }

    public String getContent() {
        return content;
    }

    public int getDel_this_id() {
        return del_this_id;
    }

    public String getDiv_id() {
        return div_id;
    }

    public String getFirst_task() {
        return first_task;
    }

    public String getGain() {
        return gain;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getHb_key() {
        return hb_key;
    }

    public String getHb_type() {
        return hb_type;
    }

    public String getId() {
        return id;
    }

    public int getIsCloud() {
        return isCloud;
    }

    public int getIsLecturer() {
        return isLecturer;
    }

    public int getIsMobile() {
        return isMobile;
    }

    public int getIsSupreme() {
        return isSupreme;
    }

    public int getIsTutor() {
        return isTutor;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_my_stock() {
        return is_my_stock;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getIschoice() {
        return ischoice;
    }

    public String getMd5_key() {
        return md5_key;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getNew_desc() {
        return new_desc;
    }

    public String getNew_id() {
        return new_id;
    }

    public List<HomeWorkReplyList> getReplyList() {
        return replyList;
    }

    public String getSay() {
        return say;
    }

    public long getSend_time() {
        return send_time;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getStock_price() {
        return stock_price;
    }

    public int getStub_level() {
        return stub_level;
    }

    public String getTactics_id() {
        return tactics_id;
    }

    public String getTactics_name() {
        return tactics_name;
    }

    public String getTask_reply_id() {
        return task_reply_id;
    }

    public long getTimeFormat() {
        return timeFormat;
    }

    public int getTotal() {
        return total;
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_img() {
        return u_img;
    }

    public String getU_name() {
        return u_name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUse_hyb() {
        return use_hyb;
    }

    /**
     * Setters overwrite without checks, and values set here serialize under the main annotated
     * names.
     */
    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public void setChat_message_id(int chat_message_id) {
        this.chat_message_id = chat_message_id;
    }

    public void setClub_task_id(String club_task_id) {
        this.club_task_id = club_task_id;
    }

    public void setCm_like_count(int cm_like_count) {
        this.cm_like_count = cm_like_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDel_this_id(int del_this_id) {
        this.del_this_id = del_this_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public void setFirst_task(String first_task) {
        this.first_task = first_task;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setHb_key(String hb_key) {
        this.hb_key = hb_key;
    }

    public void setHb_type(String hb_type) {
        this.hb_type = hb_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCloud(int isCloud) {
        this.isCloud = isCloud;
    }

    public void setIsLecturer(int isLecturer) {
        this.isLecturer = isLecturer;
    }

    public void setIsMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public void setIsSupreme(int isSupreme) {
        this.isSupreme = isSupreme;
    }

    public void setIsTutor(int isTutor) {
        this.isTutor = isTutor;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_my_stock(int is_my_stock) {
        this.is_my_stock = is_my_stock;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setIschoice(int ischoice) {
        this.ischoice = ischoice;
    }

    public void setMd5_key(String md5_key) {
        this.md5_key = md5_key;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setNew_desc(String new_desc) {
        this.new_desc = new_desc;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    public void setReplyList(List<HomeWorkReplyList> replyList) {
        this.replyList = replyList;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public void setStock_price(String stock_price) {
        this.stock_price = stock_price;
    }

    public void setStub_level(int stub_level) {
        this.stub_level = stub_level;
    }

    public void setTactics_id(String tactics_id) {
        this.tactics_id = tactics_id;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }

    public void setTask_reply_id(String task_reply_id) {
        this.task_reply_id = task_reply_id;
    }

    public void setTimeFormat(long timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setU_img(String u_img) {
        this.u_img = u_img;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Like the other setters, it stores the String as given, null included.
     */
    public void setUse_hyb(String use_hyb) {
        this.use_hyb = use_hyb;
    }
}
