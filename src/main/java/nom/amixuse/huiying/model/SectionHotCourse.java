/*
 * Header or DataList item row for a sectioned list. isMore is set only through the header
 * constructor or setMore, so item rows start at false.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 热门直播
 */

public class SectionHotCourse extends SectionEntity<DataList> {
    public boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public SectionHotCourse(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionHotCourse(DataList t) {
        super(t);
    }

}
