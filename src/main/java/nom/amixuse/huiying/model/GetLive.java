/*
 * Carries a list of IndexDataLive entries as the data payload added to BaseEntity.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class GetLive extends BaseEntity {
    public List<IndexDataLive> data;

    public List<IndexDataLive> getData() {
        return data;
    }

    public void setData(List<IndexDataLive> data) {
        this.data = data;
    }
}
