/*
 * Carries a list of PlayRecordWeek entries as the data payload added to BaseEntity.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class Earlier extends BaseEntity {
public List<PlayRecordWeek> data;

    public List<PlayRecordWeek> getData() {
        return data;
    }

    public void setData(List<PlayRecordWeek> data) {
        this.data = data;
    }
}
