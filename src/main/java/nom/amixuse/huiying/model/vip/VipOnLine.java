/*
 * Same shape as the hot-series reply, a data object holding one VipOnlineList list, but under the
 * field name vipOnlineList.
 */
package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.VipOnlineList;

/**
 * Reply of the VIP page's online courses.
 */
@Data
public class VipOnLine extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<VipOnlineList> vipOnlineList;
    }
}
