/*
 * Order-detail reply nested two levels deep: data.list holds a single HubList, not a list, with
 * the amount as a string and add_time as an int.
 */
package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of the club order details.
 */
@Data
public class DetailsHub extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public HubList list;
    }

    @Data
    public static class HubList {
        public String order_sn;
        public int add_time;
        public String pay_name;
        public String pay_status;
        public String order_amount;
        public String thumb;
    }
}
