/*
 * Section row whose item is a whole List of DataList, so one item row carries a group of entries
 * rather than a single one.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 列表详情的套课
 */

public class SectionVipMemberSeriesCourse extends SectionEntity<List<DataList>> {
    public SectionVipMemberSeriesCourse(boolean isHeader,String header) {
        super(isHeader, header);
    }

    public SectionVipMemberSeriesCourse(List<DataList> t) {
        super(t);
    }
}
