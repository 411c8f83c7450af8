/*
 * Response model whose data field carries a single Bonus object over BaseEntity.
 */
package nom.amixuse.huiying.model;

public class UsableBonus extends BaseEntity {


    public Bonus data;

    public Bonus getData() {
        return data;
    }

    public void setData(Bonus data) {
        this.data = data;
    }


}
