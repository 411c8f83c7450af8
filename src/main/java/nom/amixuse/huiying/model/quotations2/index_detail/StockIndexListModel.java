package nom.amixuse.huiying.model.quotations2.index_detail;

import java.util.List;

import lombok.Data;

/**
 * The stock-index tools (name, id, page address).
 */
@Data
public class StockIndexListModel {

    public List<IndexModel> list;

    @Data
    public static class IndexModel {
        public int id;
        public String title;
        public String view_url;
    }
}
