/*
 * Three-level tree of plain data: a list of DrivenData per date, each holding Item_Event entries,
 * each of which holds Item_Share entries with a share name and a change value. Every value, the
 * percentage included, is kept as a String, so any parsing or formatting happens outside this
 * class. Each getter returns the stored list itself, so edits made through it change this object,
 * and a list that was never set reads as null.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

public class EventDrivenData {
    private List<DrivenData> drivenData;

    public List<DrivenData> getDrivenData() {
        return drivenData;
    }

    public void setDrivenData(List<DrivenData> drivenData) {
        this.drivenData = drivenData;
    }

    /**
     * Inner, non-static class, so constructing it in Java code needs an EventDrivenData instance.
     * The same holds one level down for Item_Event and again for Item_Share.
     */
    public class DrivenData {
        /**
         * 日期
         */
        private String date;

        private List<Item_Event> item_events;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Item_Event> getItem_events() {
            return item_events;
        }

        public void setItem_events(List<Item_Event> item_events) {
            this.item_events = item_events;
        }

        public class Item_Event {
            /**
             * 题材名称
             */
            private String event_name;
            /**
             * 事件时间
             */
            private String event_time;
            /**
             * 暂时不用
             */
            private String event_data;

            /**
             * Null when no list was set, so code walking the tree should check each level before
             * iterating.
             */
            private List<Item_Share> item_shares;

            public String getEvent_name() {
                return event_name;
            }

            public void setEvent_name(String event_name) {
                this.event_name = event_name;
            }

            public String getEvent_time() {
                return event_time;
            }

            public void setEvent_time(String event_time) {
                this.event_time = event_time;
            }

            public String getEvent_data() {
                return event_data;
            }

            public void setEvent_data(String event_data) {
                this.event_data = event_data;
            }

            public List<Item_Share> getItem_shares() {
                return item_shares;
            }

            public void setItem_shares(List<Item_Share> item_shares) {
                this.item_shares = item_shares;
            }

            public class Item_Share {
                /**
                 * 股票名称
                 */
                private String share_name;
                /**
                 * 涨幅
                 */
                private String share_pct;

                public String getShare_name() {
                    return share_name;
                }

                public void setShare_name(String share_name) {
                    this.share_name = share_name;
                }

                /**
                 * Returns the text as stored, with no percent sign added or removed and no numeric
                 * check.
                 */
                public String getShare_pct() {
                    return share_pct;
                }

                public void setShare_pct(String share_pct) {
                    this.share_pct = share_pct;
                }
            }
        }
    }
}
