/*
 * Uses the same nesting as the other contest replies: getData() yields a page wrapper, whose own
 * getData() yields the player rows, with last_page alongside for paging.
 */
package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * One page of a contest board: players ordered by earnings (percent), best first.
 */
public class SimStockKingChampionship extends BaseEntity {
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The board's highest page number; a loader can stop requesting pages once the page it
         * asked for reaches this value.
         */
        public int last_page;
        public List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            public int user_id;
            public String username;
            /**
             * Earnings are text, not a number, so parse them before comparing or ranking.
             */
            public String earnings;

            public int getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getEarnings() {
                return earnings;
            }
        }
    }
}
