/*
 * Wraps a BaseEntity response whose data field carries the GroupInfo list and lecture flag in
 * LookGroupData.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

public class LookGroup extends BaseEntity{
    public LookGroupData data;

    public LookGroupData getData() {
        return data;
    }

    public void setData(LookGroupData data) {
        this.data = data;
    }
}
