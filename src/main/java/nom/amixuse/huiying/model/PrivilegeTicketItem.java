/*
 * Describes one coupon entry: ids for the coupon, its type, the owner and the order, plus an
 * emailed value, a use time and a nested Bonus_us object. Every field is a String except bonus_us,
 * so the ids and the time arrive as text and must be parsed before numeric or date use.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券列表
 */

public class PrivilegeTicketItem {


    @SerializedName("bonus_id")
    public String bonus_id;

    @SerializedName("bonus_type_id")
    public String bonus_type_id;

    @SerializedName("bonus_sn")
    public String bonus_sn;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("order_id")
    public String order_id;

    @SerializedName("emailed")
    public String emailed;

    @SerializedName("used_time")
    public String used_time;

    /**
     * A nested object, not a string; it stays null when the key is absent.
     */
    @SerializedName("bonus_us")
    public Bonus_us bonus_us;

    public String getBonus_id() {
        return bonus_id;
    }

    public String getBonus_sn() {
        return bonus_sn;
    }

    public String getBonus_type_id() {
        return bonus_type_id;
    }

    public Bonus_us getBonus_us() {
        return bonus_us;
    }

    public String getEmailed() {
        return emailed;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getUsed_time() {
        return used_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public void setBonus_sn(String bonus_sn) {
        this.bonus_sn = bonus_sn;
    }

    public void setBonus_type_id(String bonus_type_id) {
        this.bonus_type_id = bonus_type_id;
    }

    public void setBonus_us(Bonus_us bonus_us) {
        this.bonus_us = bonus_us;
    }

    public void setEmailed(String emailed) {
        this.emailed = emailed;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
