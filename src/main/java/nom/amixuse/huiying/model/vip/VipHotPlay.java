/*
 * A reply whose data object wraps a single list of VipOnlineList rows, the same row type the
 * online-course reply uses.
 */
package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.VipOnlineList;

/**
 * Reply of the VIP page's hot series.
 */
@Data
public class VipHotPlay extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<VipOnlineList> hotSeriesList;
    }
}
