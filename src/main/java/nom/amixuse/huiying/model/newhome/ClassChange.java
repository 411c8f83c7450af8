/*
 * Response wrapper whose data holds one list of StageCourseList entries.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

public class ClassChange extends BaseEntity{

    public HotVodData data;
    public HotVodData getData() {
        return data;
    }

    public void setData(HotVodData data) {
        this.data = data;
    }

    /**
     * Non-static inner class named like HotVodChange's inner class; each is scoped to its own
     * outer class, so the names do not clash.
     */
    public class HotVodData{
        public List<StageCourseList> list;

        public List<StageCourseList> getList() {
            return list;
        }

        public void setList(List<StageCourseList> list) {
            this.list = list;
        }
    }
}
