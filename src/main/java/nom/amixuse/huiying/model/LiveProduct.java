package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of goods/liveProductList: the products offered in a live room. error is read as a number.
 */
@Data
public class LiveProduct {
    public int error;
    public String message;
    public List<DataBean> data;

    @Data
    public static class DataBean {
        public String goods_name;
        public String goods_img;
        public String shop_price;
        public String market_price;
        public List<ServiceRightsBean> serviceRights;
        public String card_type;
        public String popup_type;
        public String serviceText;

        @Data
        public static class ServiceRightsBean {
            public String name;
            public String description;
        }
    }
}
