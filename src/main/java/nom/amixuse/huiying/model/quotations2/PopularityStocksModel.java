/*
 * Plain data holder for a stock popularity reply: status fields wrap a data bean holding a list of
 * stocks, and Lombok @Data generates accessors, equals, hashCode and toString.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class PopularityStocksModel {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    @Data
    public static class DataBean {
        public List<PopularityListBean> popularity_list;

        @Data
        public static class PopularityListBean {
            public String code;
            public String name;
            public double pctChg;
            public String concept;
            public int is_my_stock;
        }
    }
}
