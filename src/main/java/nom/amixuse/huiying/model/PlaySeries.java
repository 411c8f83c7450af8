/*
 * BaseEntity subclass adding only a PlaySeriesData payload in data, with accessors that do no
 * checks.
 */
package nom.amixuse.huiying.model;

public class PlaySeries extends BaseEntity {

    public PlaySeriesData data;

    public PlaySeriesData getData() {
        return data;
    }

    public void setData(PlaySeriesData data) {
        this.data = data;
    }
}
