/*
 * A reply whose data object holds one list of VouchList rows, the same row type VipDataModel uses
 * for its vouchList.
 */
package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.VouchList;

/**
 * Reply of the VIP page's recommended courses.
 */
@Data
public class VipVouch extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<VouchList> vouchList;
    }
}
