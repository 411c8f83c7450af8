/*
 * Holds the club membership state for one user: a login flag, point totals, avatar, name, id,
 * tutor and seniority flags, an end time and a text line. Most flags are int 0/1 values, and
 * is_maturity is the exception as a boolean.
 */
package nom.amixuse.huiying.model.club;

public class UserInfo {
    /**
     * end_time : 0
     * last_points : 777
     * is_login : 1
     * is_seniority : 0
     * text :
     * is_maturity : 0
     */

    public long end_time;
    /**
     * last_points and my_points are separate ints; the sample shows last_points as 777, and
     * nothing here derives one from the other.
     */
    public int last_points;
    public String head_img;
    public String username;
    public int is_login;
    public int is_seniority;
    public String text;
    /**
     * user_id is a long, wider than the int ids used elsewhere in these models.
     */
    public long user_id;
    /**
     * is_maturity is a boolean, unlike the int flags around it, so it is read as true or false
     * rather than compared with 1.
     */
    public boolean is_maturity;
    public int is_last_week;
    public int istutor;
    public int my_points;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getLast_points() {
        return last_points;
    }

    public void setLast_points(int last_points) {
        this.last_points = last_points;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getIs_seniority() {
        return is_seniority;
    }

    public void setIs_seniority(int is_seniority) {
        this.is_seniority = is_seniority;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public boolean getIs_maturity() {
        return is_maturity;
    }

    public void setIs_maturity(boolean is_maturity) {
        this.is_maturity = is_maturity;
    }

    public int getIs_last_week() {
        return is_last_week;
    }

    public void setIs_last_week(int is_last_week) {
        this.is_last_week = is_last_week;
    }

    public int getIstutor() {
        return istutor;
    }

    public void setIstutor(int istutor) {
        this.istutor = istutor;
    }

    public int getMy_points() {
        return my_points;
    }

    public void setMy_points(int my_points) {
        this.my_points = my_points;
    }
}
