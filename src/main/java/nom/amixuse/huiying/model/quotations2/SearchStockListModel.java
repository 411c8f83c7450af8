/*
 * Search reply whose data is a flat list of matches, each carrying code, name and two int flags,
 * with no price.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 股票搜索结果。type 1 为指数，2 为基金；is_my_stock 1 表示已在自选里。
 */
@Data
public class SearchStockListModel {

    public String message;
    public List<SearchStockBean> data;

    @Data
    public static class SearchStockBean {
        public String code;
        public String name;
        public int type;
        public int is_my_stock;
    }
}
