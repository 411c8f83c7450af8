package nom.amixuse.huiying.model.vip;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * A section of the VIP page: its type picks the layout, its model holds the data.
 */
public class VipSectionMultipleItem extends SectionMultiEntity<VipDataModel> implements MultiItemEntity {
    public int itemType;
    public VipDataModel model;

    public VipSectionMultipleItem(int itemType, VipDataModel model) {
        super(model);
        this.itemType = itemType;
        this.model = model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
