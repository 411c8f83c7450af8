/*
 * Response wrapper extending BaseEntity whose data field holds a HomeWorkData; that field is null
 * until it is set.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

public class HomeWork extends BaseEntity {

    public HomeWorkData data;

    public HomeWorkData getData() {
        return data;
    }

    public void setData(HomeWorkData data) {
        this.data = data;
    }

}
