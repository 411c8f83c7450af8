package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.VipOnlineList;

/**
 * Reply of the VIP page's "change" of hot courses.
 */
@Data
public class VipHotPlayChnage extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<VipOnlineList> list;
    }
}
