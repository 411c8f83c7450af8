package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A course category of the navigation.
 */
@Data
public class CourseSortData {
    public String id;
    public String title;
}
