package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of video/series_anthology: a series and its courses.
 */
@Data
public class SeriesAnthology extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> anthology;
        public SeriesOne seriesOne;
    }
}
