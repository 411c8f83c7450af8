/*
 * Wraps one HuifuData object in data, read and replaced through getData and setData.
 */
package nom.amixuse.huiying.model;

public class HuifuClubIndex extends BaseEntity {
    public HuifuData data;

    public HuifuData getData() {
        return data;
    }

    public void setData(HuifuData data) {
        this.data = data;
    }
}
