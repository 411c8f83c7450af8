package nom.amixuse.huiying.model.simulatedstock;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Whether the logged-in user has entered the simulated-trading contest (isEnter 1), and the
 * contest's entry page (advInfo.link).
 */
public class SimIsEnter extends BaseEntity {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int isEnter;
        public AdvInfoBean advInfo;

        public int getIsEnter() {
            return isEnter;
        }

        public AdvInfoBean getAdvInfo() {
            return advInfo;
        }
    }

    public static class AdvInfoBean {
        public String link;

        public String getLink() {
            return link;
        }
    }
}
