package nom.amixuse.huiying.model.vip;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of video/vipbox_course_more: more courses of a VIP box.
 */
@Data
public class VipBottomData extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public VipboxList vipboxList;
    }
}
