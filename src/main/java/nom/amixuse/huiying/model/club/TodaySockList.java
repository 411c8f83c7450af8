/*
 * Holds one plate entry in today's list: its ids, name and description, importance and
 * sustainability values, ordering and top values, and a time window. Each field is filled from the
 * JSON key of the same name shown in the sample above.
 */
package nom.amixuse.huiying.model.club;

public class TodaySockList {
    /**
     * end_time : 0
     * sock_id : 3
     * px : 0
     * add_time : 1573814680
     * start_time : 0
     * sort : 0
     * send_time : 1573814680
     * id : 3
     * plate_importance : 3
     * type : 0
     * is_top : 0
     * plate_name : cs
     * plate_sustainability : 0
     * plate_desc : cs
     */

    public long end_time;
    /**
     * sock_id is a String while id is an int, though both are 3 in the sample, so compare sock_id
     * as text.
     */
    public String sock_id;
    public int px;
    public long add_time;
    /**
     * start_time and end_time are 0 in the sample while add_time holds a real value, so code that
     * builds a time range from them must handle 0.
     */
    public long start_time;
    public int sort;
    /**
     * send_time is a String although add_time, which has the same value in the sample, is a long;
     * convert one before comparing the two.
     */
    public String send_time;
    public int id;
    /**
     * plate_importance and plate_sustainability are plain ints with no range check here; the
     * sample has 3 and 0.
     */
    public int plate_importance;
    public int type;
    public int is_top;
    public String plate_name;
    public int plate_sustainability;
    public String plate_desc;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getSock_id() {
        return sock_id;
    }

    public void setSock_id(String sock_id) {
        this.sock_id = sock_id;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlate_importance() {
        return plate_importance;
    }

    public void setPlate_importance(int plate_importance) {
        this.plate_importance = plate_importance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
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

    public String getPlate_desc() {
        return plate_desc;
    }

    public void setPlate_desc(String plate_desc) {
        this.plate_desc = plate_desc;
    }
}
