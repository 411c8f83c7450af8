/*
 * Groups one stage's title with its courses; each CoursesList entry has an int vod_id, texts, a
 * string browse count, an int episode and an int is_coll.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * A stage's course types and courses.
 */
@Data
public class SeriesList {
    public String title;
    public List<CoursesList> coursesLists;

    @Data
    public static class CoursesList {
        public int vod_id;
        public String title;
        public String description;
        public String thumb;
        public String browse;
        public int episode;
        public int is_coll;
        public String share_url;
    }
}
