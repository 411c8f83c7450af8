package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * A player's earnings curve (percent per day) beside the index's change (percent) over the same
 * days, as drawn by SimYieldView.
 */
public class SimMyEarningsList extends BaseEntity {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<ListBean> list;
        public List<HsListBean> hsList;

        public List<ListBean> getList() {
            return list;
        }

        public List<HsListBean> getHsList() {
            return hsList;
        }
    }

    public static class ListBean {
        public String create_time;
        public float earnings;

        public String getCreate_time() {
            return create_time;
        }

        public float getEarnings() {
            return earnings;
        }
    }

    public static class HsListBean {
        public float pct_chg;

        public float getPct_chg() {
            return pct_chg;
        }
    }
}
