/*
 * Holds one stock row with gp_name, gp_pinyin, stock, id, nowPrice, gain, a list of group ids and
 * a Pivot object, as public fields with pass-through accessors.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class MyStockData {
    /**
     * gain and nowPrice are doubles, so binary rounding applies; compare them with a tolerance
     * rather than ==.
     */
    public double gain;
    public String gp_name;
    public String gp_pinyin;
    public int id;
    public double nowPrice;
    public String stock;
    /**
     * Ids are held as Strings, and getGroup_ids returns the list itself, so edits made through it
     * change this object.
     */
    public List<String> group_ids;
    public Pivot pivot;

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public String getGp_name() {
        return gp_name;
    }

    public void setGp_name(String gp_name) {
        this.gp_name = gp_name;
    }

    public String getGp_pinyin() {
        return gp_pinyin;
    }

    public void setGp_pinyin(String gp_pinyin) {
        this.gp_pinyin = gp_pinyin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public List<String> getGroup_ids() {
        return group_ids;
    }

    public void setGroup_ids(List<String> group_ids) {
        this.group_ids = group_ids;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }
}
