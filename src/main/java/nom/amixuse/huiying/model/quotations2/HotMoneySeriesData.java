/*
 * Groups rows of per-stock figures under a named series: the outer list holds SeriesData entries,
 * each with a name and a list of HotMoneyData rows. Every row figure is a String taken as given,
 * with no parsing, rounding or unit conversion here, so a net buy in 万元 stays as whatever text was
 * stored.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

public class HotMoneySeriesData {
    /**
     * Declared public, so it can be read or replaced directly as well as through the accessors,
     * and both ways reach the same reference.
     */
    public List<SeriesData> seriesData;

    public List<SeriesData> getSeriesData() {
        return seriesData;
    }

    public void setSeriesData(List<SeriesData> seriesData) {
        this.seriesData = seriesData;
    }

    public class SeriesData {
        /**
         * 游资名称
         */
        private String seriesName;

        /**
         * Package-private, so classes in this package can reach it without the getter. It is null
         * until set.
         */
        List<HotMoneyData> hotMoneyData;

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public List<HotMoneyData> getHotMoneyData() {
            return hotMoneyData;
        }

        public void setHotMoneyData(List<HotMoneyData> hotMoneyData) {
            this.hotMoneyData = hotMoneyData;
        }

        /**
         * Inner, non-static class like SeriesData, so constructing it directly needs an enclosing
         * instance.
         */
        public class HotMoneyData {

            /**
             * 股票名称
             */
            private String shareName;

            /**
             * 股票编号
             */
            private String shareNum;

            /**
             * 占流通盘比例
             */
            private String sharePct;

            /**
             * 净买入 (万元)
             */
            private String shareNet;


            public String getShareName() {
                return shareName;
            }

            public void setShareName(String shareName) {
                this.shareName = shareName;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getSharePct() {
                return sharePct;
            }

            public void setSharePct(String sharePct) {
                this.sharePct = sharePct;
            }

            public String getShareNet() {
                return shareNet;
            }

            public void setShareNet(String shareNet) {
                this.shareNet = shareNet;
            }
        }
    }
}
