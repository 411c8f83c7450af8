/*
 * Holds a PlaySeriesDataAnthology list in data beyond BaseEntity; getData returns that list
 * itself, not a copy.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class Anthology extends BaseEntity {
    public List<PlaySeriesDataAnthology> data;



    public List<PlaySeriesDataAnthology> getData() {
        return this.data;
    }

    public void setData(List<PlaySeriesDataAnthology> data) {
        this.data = data;
    }

}
