package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * The user's rank and earnings (percent) on each board: total, this month, today.
 */
public class SimMyRank extends BaseEntity {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String period_name;
        public int rank;
        public String earnings;

        public String getPeriod_name() {
            return period_name;
        }

        public int getRank() {
            return rank;
        }

        public String getEarnings() {
            return earnings;
        }
    }
}
