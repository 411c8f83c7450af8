/*
 * Holds one card option as public fields, each with a getter and setter that only read or write
 * it; nothing here sorts by sort_order, checks is_active or status, or links goods_id to other
 * data.
 */
package nom.amixuse.huiying.model;

public class OptionCard {

    public String card_name;
    /**
     * Card price is an int, so a fractional amount cannot be held, and no unit conversion happens
     * here.
     */
    public int card_price;
    public String card_type;
    /**
     * days defaults to 0 when never set, and no method here turns it into an end date.
     */
    public int days;
    public int goods_id;
    public String goods_thumb;
    public int id;
    /**
     * is_active and status are separate ints with no relationship enforced here; an unset instance
     * has both at 0, so a test for 1 fails on either.
     */
    public int is_active;
    public String service_field;
    public int service_type;
    public int sort_order;
    public int status;

    public String getCard_name() {
        return card_name;
    }

    public int getCard_price() {
        return card_price;
    }

    public String getCard_type() {
        return card_type;
    }

    public int getDays() {
        return days;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public int getId() {
        return id;
    }

    public int getIs_active() {
        return is_active;
    }

    public String getService_field() {
        return service_field;
    }

    public int getService_type() {
        return service_type;
    }

    public int getSort_order() {
        return sort_order;
    }

    public int getStatus() {
        return status;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_price(int card_price) {
        this.card_price = card_price;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setService_field(String service_field) {
        this.service_field = service_field;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
