/*
 * Holds two IndexDataLive lists, toDayLive and morrowDayLive, with plain accessors; as a
 * Serializable type, writing it out succeeds only if each held list and every element in it is
 * serializable too.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

public class LiveDataTime implements Serializable {

    public List<IndexDataLive> morrowDayLive;

    public List<IndexDataLive> toDayLive;

    public List<IndexDataLive> getMorrowDayLive() {
        return morrowDayLive;
    }

    public List<IndexDataLive> getToDayLive() {
        return toDayLive;
    }

    public void setMorrowDayLive(List<IndexDataLive> morrowDayLive) {
        this.morrowDayLive = morrowDayLive;
    }

    public void setToDayLive(List<IndexDataLive> toDayLive) {
        this.toDayLive = toDayLive;
    }
}
