/*
 * Response wrapper that adds one IsPlanData payload to the fields inherited from BaseEntity.
 */
package nom.amixuse.huiying.model.plan;

import nom.amixuse.huiying.model.BaseEntity;

/**
 *计划首页
 */
public class PlanIndex extends BaseEntity {

    public IsPlanData data;

    public IsPlanData getData() {
        return data;
    }

    public void setData(IsPlanData data) {
        this.data = data;
    }
}
