/*
 * Row for a sectioned list: either a header built from a title or an item wrapping one
 * MemberUpgrade.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 套餐和会员页面
 */

public class SectionPackageMemberUpgrade extends SectionEntity<MemberUpgrade> {

    public SectionPackageMemberUpgrade(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionPackageMemberUpgrade(MemberUpgrade t) {
        super(t);
    }
}
