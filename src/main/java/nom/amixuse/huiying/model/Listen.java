/*
 * Wraps the vouchers in data's list; each entry has an int card_num and add_time, a use window
 * whose start is a string but whose end is an int.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the listening-voucher lists.
 */
@Data
public class Listen extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<ListenDataList> list;
    }

    @Data
    public static class ListenDataList {
        public int card_num;
        public int add_time;
        public String use_start_time;
        public int use_end_time;
    }
}
