/*
 * Carries a BindListData payload under data, on top of BaseEntity, with three int fields named
 * mobile, QQ and Wechat.
 */
package nom.amixuse.huiying.model;

public class BindList extends BaseEntity {
    public BindListData getData() {
        return this.data;
    }

    public void setData(BindListData data) {
        this.data = data;
    }

    public BindListData data;

    /**
     * Non-static inner class: creating one with new needs an enclosing BindList, as in list.new
     * BindListData().
     */
    public class BindListData {
        public int mobile;
        public int QQ;
        public int Wechat;

        public int getMobile() {
            return this.mobile;
        }

        public int getQQ() {
            return this.QQ;
        }

        public int getWechat() {
            return this.Wechat;
        }

        public void setMobile(int mobile) {
            this.mobile = mobile;
        }

        public void setQQ(int QQ) {
            this.QQ = QQ;
        }

        public void setWechat(int Wechat) {
            this.Wechat = Wechat;
        }
    }
}
