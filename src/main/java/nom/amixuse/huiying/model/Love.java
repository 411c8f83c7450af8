/*
 * Holds the collected courses reply: data wraps the list, and each entry has its own id, a
 * separate coll_id and coll_type, a title, picture, detail page and an int add time.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of My/myColl: the user's collected courses.
 */
@Data
public class Love extends BaseEntity {
    public LoveData data;

    @Data
    public static class LoveData {
        public List<LoveDataList> list;
    }

    @Data
    public static class LoveDataList {
        public String id;
        public String coll_id;
        public String coll_type;
        public String title;
        public String thumb;
        public String detail_url;
        public int add_time;
    }
}
