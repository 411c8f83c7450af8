/*
 * Holds a five-level quote in three nested layers: an outer envelope with code, message, group and
 * event, a DataBean with its own result_code and msg, and an InfoBean with the price and volume
 * levels. Callers reach the quote through data and then info. Lombok @Data adds accessors, equals,
 * hashCode and toString to each class, though all fields are also public.
 */
package nom.amixuse.huiying.model.quotations2;

import lombok.Data;

/**
 * The generated equals and hashCode cover every field, including the nested data object.
 */
@Data
public class QuotationFifthLevelModel {

    /**
     * Primitive int, so it reads 0 when never set, and an unset value cannot be told apart from a
     * real zero.
     */
    public int code;
    public String message;
    /**
     * Null until assigned, so check it before reading info.
     */
    public DataBean data;
    public String group;
    public String event;

    /**
     * Static nested, so it can be created without an outer instance.
     */
    @Data
    public static class DataBean {
        /**
         * Also null until assigned.
         */
        public InfoBean info;
        /**
         * Kept apart from the outer code, and it likewise defaults to 0.
         */
        public int result_code;
        public String msg;

        /**
         * 五档行情
         */
        @Data
        public static class InfoBean {
            /**
             * 标的代码
             */
            public String code;
            /**
             * 最新时间
             */
            public String time;
            /**
             * 当前价
             */
            public double current;
            /**
             * 成交数量
             */
            public double volume;
            /**
             * 成交金额
             */
            public double money;
            /**
             * 卖一
             */
            public double ask1;
            /**
             * 卖一量
             */
            public double ask1_volume;
            /**
             * 卖二
             */
            public double ask2;
            /**
             * 卖二量
             */
            public double ask2_volume;
            /**
             * 卖三
             */
            public double ask3;
            /**
             * 卖三量
             */
            public double ask3_volume;
            /**
             * 卖四
             */
            public double ask4;
            /**
             * 卖四量
             */
            public double ask4_volume;
            /**
             * 卖五
             */
            public double ask5;
            /**
             * 卖五量
             */
            public double ask5_volume;
            /**
             * 买一
             */
            public double bid1;
            /**
             * 买一量
             */
            public double bid1_volume;
            /**
             * 买二
             */
            public double bid2;
            /**
             * 买二量
             */
            public double bid2_volume;
            /**
             * 买三
             */
            public double bid3;
            /**
             * 买三量
             */
            public double bid3_volume;
            /**
             * 买四
             */
            public double bid4;
            /**
             * 买四量
             */
            public double bid4_volume;
            /**
             * 买五
             */
            public double bid5;
            /**
             * 买五量
             */
            public double bid5_volume;
        }
    }
}
