/*
 * Wraps a RecomeData payload in data on top of whatever BaseEntity supplies, and data stays null
 * until set.
 */
package nom.amixuse.huiying.model.newhome;

import nom.amixuse.huiying.model.BaseEntity;

public class RecomeIndex extends BaseEntity {

    public RecomeData data;

    public RecomeData getData() {
        return data;
    }

    public void setData(RecomeData data) {
        this.data = data;
    }

}
