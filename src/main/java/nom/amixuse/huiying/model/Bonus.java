/*
 * Pairs a list of BonusList entries with a list of Integer ids; both start null, and the getters
 * hand back the stored lists themselves, not copies.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class Bonus {

    public List<BonusList> list;

    public List<Integer> bonus_ids;

    public List<Integer> getBonus_ids() {
        return this.bonus_ids;
    }

    public List<BonusList> getList() {
        return this.list;
    }

    public void setBonus_ids(List<Integer> bonus_ids) {
        this.bonus_ids = bonus_ids;
    }

    public void setList(List<BonusList> list) {
        this.list = list;
    }

}
