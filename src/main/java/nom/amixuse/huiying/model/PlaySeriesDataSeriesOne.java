package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * The series a played course belongs to.
 */
@Data
public class PlaySeriesDataSeriesOne {
    public String id;
    public String title;
    public String thumb;
    public String lecturer_name;
    public String price;
}
