/*
 * Holds one plate record with a name, a description, two int plate fields, the is_top, px and sort
 * ints, and add, start, end and send times, as public fields with pass-through accessors. It is
 * not Serializable and carries no JSON annotations, so any name-based binding sees each field
 * under exactly the name written here.
 */
package nom.amixuse.huiying.model.club;

public class LongSockList {

    public long add_time;
    public long end_time;
    public int id;
    /**
     * is_top, px and sort are plain ints that this class never orders by or checks; any ranking by
     * them must be done by the code that reads the list.
     */
    public int is_top;
    public String plate_desc;
    public int plate_importance;
    public String plate_name;
    public int plate_sustainability;
    public int px;
    /**
     * send_time is a String, while add_time, start_time and end_time are longs, so it cannot be
     * compared or sorted numerically with them without parsing first.
     */
    public String send_time;
    public String sock_id;
    public int sort;
    public long start_time;
    public int type;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getPlate_desc() {
        return plate_desc;
    }

    public void setPlate_desc(String plate_desc) {
        this.plate_desc = plate_desc;
    }

    public int getPlate_importance() {
        return plate_importance;
    }

    public void setPlate_importance(int plate_importance) {
        this.plate_importance = plate_importance;
    }

    public String getPlate_name() {
        return plate_name;
    }

    public void setPlate_name(String plate_name) {
        this.plate_name = plate_name;
    }

    public int getPlate_sustainability() {
        return plate_sustainability;
    }

    public void setPlate_sustainability(int plate_sustainability) {
        this.plate_sustainability = plate_sustainability;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getSock_id() {
        return sock_id;
    }

    public void setSock_id(String sock_id) {
        this.sock_id = sock_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
