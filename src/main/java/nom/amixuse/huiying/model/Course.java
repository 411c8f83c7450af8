package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Reply of the course lists (video/getAllVod, video/getAllSeries, video/screenVod ...): one page of courses.
 */
@Data
public class Course extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean implements Serializable {
        public List<DataList> vodAll;
        public List<DataList> list;
        public int page;
        public int totalPage;
    }
}
