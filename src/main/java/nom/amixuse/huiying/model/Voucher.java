/*
 * Coupon list reply: data.list holds each coupon's type name, amount, minimum order and validity,
 * mostly as strings.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the coupon lists (usefulCoupon, usedCoupon, expiredCoupon).
 */
@Data
public class Voucher extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<VoucherDataList> list;
    }

    @Data
    public static class VoucherDataList {
        public String type_name;
        public String type_money;
        public String min_goods_amount;
        public String use_start_date;
        /**
         * Unlike use_start_date, the end date is a long number rather than text.
         */
        public long use_end_date;
        public String use_time;
    }
}
