/*
 * Plain data holder for one record that combines message text, stock fields, author flags and a
 * list of ReplyList entries. Every field is public, and each getter or setter only reads or writes
 * its own field, with no checks. Flag-like values are int rather than boolean, and the two times
 * and the user id are long. DeleteData declares nearly the same field names but types most of them
 * as String, so values moved between the two classes need conversion.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class AddChoiceData {

    /**
     * add_time and send_time are separate long fields; nothing here derives one from the other,
     * and each stays 0 if never set.
     */
    public long add_time;
    public int chat_id;
    public int club_task_id;
    public String content;
    public String div_id;
    /**
     * These int flags default to 0 when not set; the class does not limit them to 0 or 1, so any
     * int written is kept as is.
     */
    public int isCloud;
    public int isLecturer;
    public int isMobile;
    public int isSupreme;
    public int isTutor;
    public int isVip;
    public int ischoice;
    /**
     * is_mobile is a separate field from isMobile; writing one never changes the other, so a
     * reader must use whichever one its source fills.
     */
    public int is_mobile;
    public int like_count;
    public long send_time;
    public String send_type;
    public String stock_code;
    public String stock_name;
    public int stub_level;
    public String tactics_name;
    /**
     * total is stored as given; it is not computed from replyList or from any other field.
     */
    public int total;
    public long u_id;
    public String u_name;
    public int is_my_stock;
    /**
     * Null until setReplyList is called, so readers should check for null before iterating.
     */
    public List<ReplyList> replyList;

    public long getAdd_time() {
        return add_time;
    }

    public int getChat_id() {
        return chat_id;
    }

    public int getClub_task_id() {
        return club_task_id;
    }

    public String getContent() {
        return content;
    }

    public String getDiv_id() {
        return div_id;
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

    public int getIschoice() {
        return ischoice;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public int getLike_count() {
        return like_count;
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

    public int getStub_level() {
        return stub_level;
    }

    public String getTactics_name() {
        return tactics_name;
    }

    public int getTotal() {
        return total;
    }

    public long getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public int getIs_my_stock() {
        return is_my_stock;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<ReplyList> getReplyList() {
        return replyList;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public void setClub_task_id(int club_task_id) {
        this.club_task_id = club_task_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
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

    public void setIschoice(int ischoice) {
        this.ischoice = ischoice;
    }

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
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

    public void setStub_level(int stub_level) {
        this.stub_level = stub_level;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setIs_my_stock(int is_my_stock) {
        this.is_my_stock = is_my_stock;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list show through
     * getReplyList.
     */
    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

}
