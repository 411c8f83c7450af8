package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of goods/getGoodsUnreal: the membership goods of a service type.
 */
@Data
public class BuyVip extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
    }

    @Data
    public static class DataList {
        public String goods_id;
        public String card_name;
        public String shop_price;
    }
}
