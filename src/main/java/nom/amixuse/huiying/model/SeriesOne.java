package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A series: title, teacher, number of lessons and introduction.
 */
@Data
public class SeriesOne {
    public String title;
    public String lect_name;
    public int episode;
    public String description;
}
