/*
 * Flat record of a played course; price is a double and the counts are ints, but is_add, is_coll
 * and is_like are strings, unlike the int is_series.
 */
package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * The played course.
 */
@Data
public class PlayVodDataInfo {
    public String id;
    public String title;
    public String thumb;
    public String description;
    public String lecturer_name;
    public double price;
    public int browse;
    public int comment_count;
    public int like_count;
    public int looktime;
    public int is_series;
    public String is_add;
    public String is_coll;
    public String is_like;
}
