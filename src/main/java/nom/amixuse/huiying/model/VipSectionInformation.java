/*
 * Row type for a sectioned list built on the BaseRecyclerViewAdapterHelper SectionEntity. A row is
 * either a header built from a title string or a content row wrapping one MyVip.VipDataList.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * @Description: 体验
 */
public class VipSectionInformation extends SectionEntity<MyVip.VipDataList> implements Serializable {
    /**
     * isHeader 是否为标题
     * header 标题
     */
    public VipSectionInformation(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VipSectionInformation(MyVip.VipDataList t) {
        super(t);
    }
}
