package nom.amixuse.huiying.model;

import java.util.List;

/**
 * Reply of video/planrecord: one page of the plan's watch record.
 */
@lombok.Data
public class WatchRecord extends BaseEntity {
    public Data data;

    @lombok.Data
    public static class Data {
        public List<DataList> viewplan;
        public int page;
        public int totalPage;
    }
}
