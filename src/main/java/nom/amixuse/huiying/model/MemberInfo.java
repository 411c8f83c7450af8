/*
 * Carries one member's comment entry: avatar, text, name, a numeric user id and an end time, plus
 * an is_maturity boolean; each accessor only reads or writes its public field.
 */
package nom.amixuse.huiying.model;

/**
 * 会员评论
 * Java:    MemberInfo.java
 * 对象简介: 会员评论
 */
public class MemberInfo {

    public String head_img;//	头像
    public boolean is_maturity;//	到期  true到期    false没有到期
    public String text;//	内容
    /**
     * end_time is a long with no unit fixed here, and nothing in this class ties it to
     * is_maturity, so the two values can disagree.
     */
    public long end_time;//	毕业时间
    public long user_id;//	id
    public String username;//	用户名


    public long getEnd_time() {
        return end_time;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * The boolean getter keeps the get prefix, and it returns false for any instance where
     * setIs_maturity was never called.
     */
    public boolean getIs_maturity() {
        return is_maturity;
    }

    public String getText() {
        return text;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_maturity(boolean is_maturity) {
        this.is_maturity = is_maturity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
