/*
 * Plain bean for one entry with gp_name, model, sock, sina_stock, reason, state and a top flag,
 * with pass-through getters and setters and no checks on any value.
 */
package nom.amixuse.huiying.model.club;

public class MakeInfos {
    public long add_time;
    public String gp_name;
    public int is_my_stock;
    public String model;
    public int p_id;
    public String reason;
    public String sina_stock;
    public String sock;
    /**
     * Passed through with no range check; any meaning of its values lives outside this class.
     */
    public int state;
    /**
     * A boolean here, though HomeWorkList keeps a field of the same name as an int. The accessors
     * follow the boolean-bean pattern, so property-based tools see a property named stop rather
     * than isStop.
     */
    public boolean isStop;   //置顶

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getGp_name() {
        return gp_name;
    }

    public void setGp_name(String gp_name) {
        this.gp_name = gp_name;
    }

    public int getIs_my_stock() {
        return is_my_stock;
    }

    public void setIs_my_stock(int is_my_stock) {
        this.is_my_stock = is_my_stock;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSina_stock() {
        return sina_stock;
    }

    public void setSina_stock(String sina_stock) {
        this.sina_stock = sina_stock;
    }

    public String getSock() {
        return sock;
    }

    public void setSock(String sock) {
        this.sock = sock;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
