/*
 * Response entity whose data field holds a Bonus, along with the fields inherited from BaseEntity.
 */
package nom.amixuse.huiying.activity;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Bonus;

public class UsableBonus extends BaseEntity {
    private Bonus data;

    public void setData(Bonus data) {
        this.data = data;
    }

    public Bonus getData() {
        return data;
    }
}
