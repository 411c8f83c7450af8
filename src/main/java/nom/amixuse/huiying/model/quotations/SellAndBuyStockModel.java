/*
 * Holds one parsed response as an envelope (code, message, data, event, group) whose data carries
 * a count and a list of entries, each a code, name and text value. Lombok @Data generates the
 * accessors.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * Describe: 卖出买入实体类
 */
@Data
public class SellAndBuyStockModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    @Data
    public static class DataBean {

        public int count;
        public List<NetbuyDataBean> netbuy_data;

        @Data
        public static class NetbuyDataBean {

            public String code;
            public String name;
            public String net_value;
        }
    }
}
