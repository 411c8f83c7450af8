/*
 * Holds one task-log entry: a user name, a tactics name, a stock code, an add time and an is_new
 * flag, each read and written through a plain getter and setter. ClubMainData keeps a list of
 * these.
 */
package nom.amixuse.huiying.model.club;

/**
 * 交流日志
 */
public class ClubTaskList {

    public String username;
    public String tactics_name;
    public long add_time;
    public String stock_code;
    /**
     * is_new is an int that is 0 when unset; no value range is enforced.
     */
    public int is_new;

    public String getUsername() {
        return username;
    }

    public String getTactics_name() {
        return tactics_name;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getStock_code() {
        return stock_code;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
