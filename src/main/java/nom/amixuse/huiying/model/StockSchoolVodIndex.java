package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of the stock school's course page.
 */
public class StockSchoolVodIndex extends BaseEntity {

    @Data
    public static class Stage_course {
        public String id;
        public String title;
        public String thumb;
    }
}
