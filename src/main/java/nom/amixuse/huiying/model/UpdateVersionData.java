/*
 * Plain holder for an int bb_no and two strings, update_url and update, with a getter and setter
 * for each.
 */
package nom.amixuse.huiying.model;

public class UpdateVersionData {

    /**
     * bb_no is an int, so it reads 0 until set.
     */
    public int bb_no;
    public String update_url;
    public String update;

    public int getBb_no() {
        return bb_no;
    }

    public void setBb_no(int bb_no) {
        this.bb_no = bb_no;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
