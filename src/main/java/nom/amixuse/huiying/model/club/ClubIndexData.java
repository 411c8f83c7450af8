/*
 * Response wrapper extending BaseEntity whose data field holds the ClubMainData; data stays null
 * until it is set.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * 俱乐部首页 数据类
 */
public class ClubIndexData extends BaseEntity {

    public ClubMainData data;

    public ClubMainData getData() {
        return data;
    }

    public void setData(ClubMainData data) {
        this.data = data;
    }
}
