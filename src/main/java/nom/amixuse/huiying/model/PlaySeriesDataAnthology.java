package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * One course of a series.
 */
@Data
public class PlaySeriesDataAnthology {
    public String id;
    public String title;
}
