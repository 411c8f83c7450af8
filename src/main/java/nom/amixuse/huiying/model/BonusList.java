/*
 * Flat record of one voucher's ids, type, money and amount limits, time fields and flags, exposed
 * through public fields and matching getters and setters with no checks or conversion. No field
 * carries @SerializedName, so under Gson's default naming each JSON key has to match a field name
 * exactly, such as use_end_date.
 */
package nom.amixuse.huiying.model;

/**
 * One voucher of the user (pay/get_usable_bonus_list).
 */
public class BonusList {

    /**
     * user_id is a long while bonus_id, type_id and order_id are ints, so ids beyond the int range
     * fit only in user_id.
     */
    public long user_id;
    public int bonus_id;
    public int type_id;
    public String type_name;
    /**
     * The send and use date pairs and add_time are longs stored as received; nothing here checks
     * that a start comes before its end or converts them.
     */
    public long send_start_date;
    public long send_end_date;
    public long use_start_date;
    public long use_end_date;
    public long add_time;
    public int order_id;
    /**
     * type_money and min_goods_amount are ints, but type_integral, min_amount and max_amount are
     * Strings, so comparing a price with min_amount needs parsing first, and Integer.parseInt
     * throws on null or non-numeric text.
     */
    public int type_money;
    public String type_integral;
    public int min_goods_amount;
    /**
     * use_time, bonus_type, bonus_type_id, send_type and is_superpose are plain ints; nothing here
     * limits their range, so any int value is accepted.
     */
    public int use_time;
    public int bonus_type;
    public int bonus_type_id;
    public int send_type;
    public int is_superpose;
    /**
     * product_type and description are free Strings and stay null when nothing sets them.
     */
    public String product_type;
    public String min_amount;
    public String max_amount;
    public String description;

    /**
     * Getters and setters read and write the fields directly, so a setter call and a direct field
     * write are interchangeable.
     */
    public long getAdd_time() {
        return this.add_time;
    }

    public int getBonus_id() {
        return this.bonus_id;
    }

    public int getBonus_type() {
        return this.bonus_type;
    }

    public int getBonus_type_id() {
        return this.bonus_type_id;
    }

    public String getDescription() {
        return this.description;
    }

    public int getIs_superpose() {
        return this.is_superpose;
    }

    public String getMax_amount() {
        return this.max_amount;
    }

    public String getMin_amount() {
        return this.min_amount;
    }

    public int getMin_goods_amount() {
        return this.min_goods_amount;
    }

    public int getOrder_id() {
        return this.order_id;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public long getSend_end_date() {
        return this.send_end_date;
    }

    public long getSend_start_date() {
        return this.send_start_date;
    }

    public int getSend_type() {
        return this.send_type;
    }

    public int getType_id() {
        return this.type_id;
    }

    public String getType_integral() {
        return this.type_integral;
    }

    public int getType_money() {
        return this.type_money;
    }

    public String getType_name() {
        return this.type_name;
    }

    public long getUse_end_date() {
        return this.use_end_date;
    }

    public long getUse_start_date() {
        return this.use_start_date;
    }

    public int getUse_time() {
        return this.use_time;
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setBonus_id(int bonus_id) {
        this.bonus_id = bonus_id;
    }

    public void setBonus_type(int bonus_type) {
        this.bonus_type = bonus_type;
    }

    public void setBonus_type_id(int bonus_type_id) {
        this.bonus_type_id = bonus_type_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_superpose(int is_superpose) {
        this.is_superpose = is_superpose;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public void setMin_goods_amount(int min_goods_amount) {
        this.min_goods_amount = min_goods_amount;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setSend_end_date(long send_end_date) {
        this.send_end_date = send_end_date;
    }

    public void setSend_start_date(long send_start_date) {
        this.send_start_date = send_start_date;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_integral(String type_integral) {
        this.type_integral = type_integral;
    }

    public void setType_money(int type_money) {
        this.type_money = type_money;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUse_end_date(long use_end_date) {
        this.use_end_date = use_end_date;
    }

    public void setUse_start_date(long use_start_date) {
        this.use_start_date = use_start_date;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
