/*
 * Holds one reply in a club task thread as parsed from JSON. Each field name matches the key of
 * the same name in the sample above, and club_task_id ties the reply to its task.
 */
package nom.amixuse.huiying.model.club;

public class ReplyData {
    /**
     * send_type : system
     * add_time : 1593233406
     * u_name : 系统
     * u_id : 0
     * task_reply_id : 1
     * club_task_id : 5
     * content : 1
     * send_time : 1595004151
     */

    public String send_type;
    /**
     * The timestamps are longs, and in the sample add_time and send_time differ, so each is kept
     * as its own value.
     */
    public long add_time;
    public String u_name;
    /**
     * In the sample a reply sent by the system carries u_id 0, so u_id alone does not identify a
     * person.
     */
    public long u_id;
    public int task_reply_id;
    public int club_task_id;
    /**
     * content is a String even when it holds only a number, as the sample's 1 shows.
     */
    public String content;
    public long send_time;

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public long getU_id() {
        return u_id;
    }

    public void setU_id(long u_id) {
        this.u_id = u_id;
    }

    public int getTask_reply_id() {
        return task_reply_id;
    }

    public void setTask_reply_id(int task_reply_id) {
        this.task_reply_id = task_reply_id;
    }

    public int getClub_task_id() {
        return club_task_id;
    }

    public void setClub_task_id(int club_task_id) {
        this.club_task_id = club_task_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }
}
