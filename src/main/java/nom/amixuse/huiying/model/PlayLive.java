/*
 * BaseEntity subclass adding a PlayLiveData payload in data, with accessors that do no checks.
 */
package nom.amixuse.huiying.model;

public class PlayLive extends BaseEntity {

    public PlayLiveData data;

    public PlayLiveData getData() {
        return data;
    }

    public void setData(PlayLiveData data) {
        this.data = data;
    }
}
