/*
 * Response wrapper whose data holds a LiveIndexData body, which stays null until set.
 */
package nom.amixuse.huiying.model.newhome;

import nom.amixuse.huiying.model.BaseEntity;

public class LiveIndex extends BaseEntity {

    public LiveIndexData data;
    public LiveIndexData getData() {
        return data;
    }

    public void setData(LiveIndexData data) {
        this.data = data;
    }
}
