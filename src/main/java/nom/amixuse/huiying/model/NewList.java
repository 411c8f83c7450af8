package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of News/newsList and News/byNewsTypeList: one page of news.
 */
@Data
public class NewList extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<IndexDataNews> list;
    }
}
