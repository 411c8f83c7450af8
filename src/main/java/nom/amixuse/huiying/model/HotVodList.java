package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of index/hotVodList: one page of hot courses.
 */
@Data
public class HotVodList extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
        public int page;
        public int totalPage;
    }
}
