package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the search page: history and hot search words.
 */
@Data
public class Search extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataDetails> historySearch;
        public List<DataDetails> hotSearch;
    }

    @Data
    public static class DataDetails {
        public String keyword;
    }
}
