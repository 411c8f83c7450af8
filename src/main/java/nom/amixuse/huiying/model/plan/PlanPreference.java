/*
 * Response wrapper that adds one PreferenceData payload to the fields inherited from BaseEntity.
 */
package nom.amixuse.huiying.model.plan;

import nom.amixuse.huiying.model.BaseEntity;

public class PlanPreference extends BaseEntity {

    public PreferenceData data;

    public PreferenceData getData() {
        return data;
    }

    public void setData(PreferenceData data) {
        this.data = data;
    }
}
