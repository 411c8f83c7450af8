package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of the VIP page's boxes, one page.
 */
@Data
public class VipIndexBottomData extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<VipboxList> vipboxList;
        public int totalPage;
    }
}
