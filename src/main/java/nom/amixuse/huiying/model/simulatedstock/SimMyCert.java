/*
 * A list of rows, each holding one image address string read through a getter; the list stays null
 * unless something assigns it.
 */
package nom.amixuse.huiying.model.simulatedstock;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * The user's contest certificates, one image each.
 */
public class SimMyCert extends BaseEntity {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String cert_url;

        public String getCert_url() {
            return cert_url;
        }
    }
}
