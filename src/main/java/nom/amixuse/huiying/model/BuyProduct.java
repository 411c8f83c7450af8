package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of pay/...buyProduct: the order made; pay_id "13" carries the WeChat pay request.
 */
@Data
public class BuyProduct extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public String pay_id;
        public WxRes wxRes;
    }
}
