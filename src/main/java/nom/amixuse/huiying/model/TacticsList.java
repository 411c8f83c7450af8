/*
 * Response model wrapping one TacticsData payload in its data field on top of BaseEntity.
 */
package nom.amixuse.huiying.model;

public class TacticsList extends BaseEntity {

    public TacticsData data;

    public TacticsData getData() {
        return data;
    }

    public void setData(TacticsData data) {
        this.data = data;
    }


}
