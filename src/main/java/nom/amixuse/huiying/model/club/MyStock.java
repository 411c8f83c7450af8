/*
 * Wraps a BaseEntity response whose data is a list of MyStockData rows, null until set.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

public class MyStock extends BaseEntity {
    public List<MyStockData> data;

    public List<MyStockData> getData() {
        return data;
    }

    public void setData(List<MyStockData> data) {
        this.data = data;
    }
}
