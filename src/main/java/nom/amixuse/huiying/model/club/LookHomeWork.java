/*
 * Wraps a BaseEntity response around one LookHomeWorkData payload, which stays null until set.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * 作业Bean
 */
public class LookHomeWork extends BaseEntity {
    public LookHomeWorkData data;

    public LookHomeWorkData getData() {
        return data;
    }

    public void setData(LookHomeWorkData data) {
        this.data = data;
    }
}
