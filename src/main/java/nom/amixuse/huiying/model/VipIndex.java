/*
 * Serializable response model whose data field holds one VipIndexData payload on top of
 * BaseEntity.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;

/**
 * @Description: 首页信息
 */
public class VipIndex extends BaseEntity implements Serializable {

    public VipIndexData data;

    public VipIndexData getData() {
        return data;
    }

    public void setData(VipIndexData data) {
        this.data = data;
    }

}
