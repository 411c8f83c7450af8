/*
 * Wraps a Data object with three String fields, kf_url, plusInfoWap and vipInfoWap, on top of
 * BaseEntity. Data is a non-static inner class, so it needs an enclosing CustomerServiceData, and
 * its accessors return and assign the strings unchanged, nulls included.
 */
package nom.amixuse.huiying.model;

public class CustomerServiceData extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public String kf_url;
        public String plusInfoWap;
        public String vipInfoWap;

        public String getKf_url() {
            return kf_url;
        }

        public String getPlusInfoWap() {
            return plusInfoWap;
        }

        public String getVipInfoWap() {
            return vipInfoWap;
        }

        public void setKf_url(String kf_url) {
            this.kf_url = kf_url;
        }

        public void setPlusInfoWap(String plusInfoWap) {
            this.plusInfoWap = plusInfoWap;
        }

        public void setVipInfoWap(String vipInfoWap) {
            this.vipInfoWap = vipInfoWap;
        }
    }
}
