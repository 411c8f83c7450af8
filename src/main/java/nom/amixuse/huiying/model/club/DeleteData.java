/*
 * Data holder with nearly the same field names as AddChoiceData plus del_this_id, but with most
 * values typed as String, including times, ids, counts and flags. Only del_this_id and is_my_stock
 * are ints, and replyList is a List of ReplyList. Every accessor only reads or writes its field,
 * so String fields are null and int fields are 0 until set. DeleteHomeWork carries one of these in
 * its data field.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class DeleteData {

    /**
     * Times, ids and counts here are Strings, so code that needs numbers must parse them and
     * handle bad input; for example, Long.parseLong(add_time) throws NumberFormatException when
     * add_time is null or "abc".
     */
    public String add_time;
    public String chat_id;
    public String club_task_id;
    public String content;
    /**
     * del_this_id is an int that is 0 when unset, unlike the String ids around it.
     */
    public int del_this_id;
    public String div_id;
    /**
     * The flag fields are Strings, so they must be compared with equals rather than ==, and a null
     * value needs its own check.
     */
    public String isCloud;
    public String isLecturer;
    public String isMobile;
    public String isSupreme;
    public String isTutor;
    public String isVip;
    public String ischoice;
    /**
     * is_mobile is a separate field from isMobile; setting one leaves the other unchanged.
     */
    public String is_mobile;
    public String like_count;
    public String send_time;
    public String send_type;
    public String stock_code;
    public String stock_name;
    public String stub_level;
    public String tactics_name;
    /**
     * total is held as text and is not counted from replyList.
     */
    public String total;
    public String u_id;
    public String u_name;
    /**
     * is_my_stock is an int here, the same type as in AddChoiceData, while the fields above it are
     * Strings.
     */
    public int is_my_stock;
    /**
     * Null until setReplyList is called; the getter returns this same reference, not a copy.
     */
    public List<ReplyList> replyList;

    public String getAdd_time() {
        return add_time;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getClub_task_id() {
        return club_task_id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the int id, which is 0 if the payload never set it, so a 0 cannot be told apart from
     * an absent value.
     */
    public int getDel_this_id() {
        return del_this_id;
    }

    public String getDiv_id() {
        return div_id;
    }

    public String getIsCloud() {
        return isCloud;
    }

    public String getIsLecturer() {
        return isLecturer;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public String getIsSupreme() {
        return isSupreme;
    }

    public String getIsTutor() {
        return isTutor;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getIschoice() {
        return ischoice;
    }

    public String getIs_mobile() {
        return is_mobile;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getSend_time() {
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

    public String getStub_level() {
        return stub_level;
    }

    public String getTactics_name() {
        return tactics_name;
    }

    public String getTotal() {
        return total;
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public int getIs_my_stock() {
        return is_my_stock;
    }

    public List<ReplyList> getReplyList() {
        return replyList;
    }

    /**
     * Stores the text as given, with no format check; a value that later fails to parse is only
     * found by the caller.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setClub_task_id(String club_task_id) {
        this.club_task_id = club_task_id;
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

    public void setIsCloud(String isCloud) {
        this.isCloud = isCloud;
    }

    public void setIsLecturer(String isLecturer) {
        this.isLecturer = isLecturer;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setIsSupreme(String isSupreme) {
        this.isSupreme = isSupreme;
    }

    public void setIsTutor(String isTutor) {
        this.isTutor = isTutor;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setSend_time(String send_time) {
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

    public void setStub_level(String stub_level) {
        this.stub_level = stub_level;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setIs_my_stock(int is_my_stock) {
        this.is_my_stock = is_my_stock;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

}
