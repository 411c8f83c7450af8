/*
 * BaseEntity subclass adding only a PlayRecordData payload in data, with accessors that do no
 * checks.
 */
package nom.amixuse.huiying.model;

public class PlayRecord extends BaseEntity {

    public PlayRecordData data;

    public PlayRecordData getData() {
        return data;
    }

    public void setData(PlayRecordData data) {
        this.data = data;
    }
}
