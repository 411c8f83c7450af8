package nom.amixuse.huiying.model.newhome;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of index/course_column: one page of course columns.
 */
@Data
public class SpecialChange extends BaseEntity {
    public HotVodData data;

    @Data
    public static class HotVodData {
        public List<ColumnList> list;
        public int totalPage;
    }
}
