/*
 * Response wrapper extending BaseEntity whose data field holds a DeleteData; that field is null
 * until it is set.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

public class DeleteHomeWork extends BaseEntity {

    public DeleteData data;

    public DeleteData getData() {
        return data;
    }

    public void setData(DeleteData data) {
        this.data = data;
    }

}
