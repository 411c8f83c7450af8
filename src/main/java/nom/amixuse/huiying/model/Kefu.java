/*
 * Response model whose only own field is a nested Data object holding three strings. Callers read
 * them through getData(), which returns null until setData has been called.
 */
package nom.amixuse.huiying.model;

public class Kefu extends BaseEntity {

    /**
     * code : 1
     * message :
     * data : {"kf_url":"","vipInfoWap":"","plusInfoWap":""}
     */

    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is an inner, non-static class, so creating one directly in Java code needs an enclosing
     * Kefu instance.
     */
    public class Data {
        /**
         * kf_url :
         * vipInfoWap :
         * plusInfoWap :
         */

        private String kf_url;
        private String vipInfoWap;
        private String plusInfoWap;

        public void setKf_url(String kf_url) {
            this.kf_url = kf_url;
        }

        public String getKf_url() {
            return kf_url;
        }

        public void setVipInfoWap(String vipInfoWap) {
            this.vipInfoWap = vipInfoWap;
        }

        public String getVipInfoWap() {
            return vipInfoWap;
        }

        public void setPlusInfoWap(String plusInfoWap) {
            this.plusInfoWap = plusInfoWap;
        }

        public String getPlusInfoWap() {
            return plusInfoWap;
        }
    }
}
