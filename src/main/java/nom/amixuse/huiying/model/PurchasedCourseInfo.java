package nom.amixuse.huiying.model;

import java.util.List;

/**
 * Reply of video/expiredMsg: one page of the user's expired courses.
 */
@lombok.Data
public class PurchasedCourseInfo extends BaseEntity {
    public Data data;

    @lombok.Data
    public static class Data {
        public List<DataList> expired;
        public int page;
        public int totalPage;
    }
}
