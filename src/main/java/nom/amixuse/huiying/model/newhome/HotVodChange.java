/*
 * Response wrapper whose data holds one list of VodHotList entries; both data and the list stay
 * null until set.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

public class HotVodChange extends BaseEntity{

    public HotVodData data;
    public HotVodData getData() {
        return data;
    }

    public void setData(HotVodData data) {
        this.data = data;
    }

    /**
     * Shares its name with ClassChange's inner class but holds VodHotList items instead.
     */
    public class HotVodData{
        public List<VodHotList> list;

        public List<VodHotList> getList() {
            return list;
        }

        public void setList(List<VodHotList> list) {
            this.list = list;
        }
    }
}
