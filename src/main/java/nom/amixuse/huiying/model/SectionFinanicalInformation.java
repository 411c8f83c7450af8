/*
 * Row for a sectioned list of IndexDataNews items: either a header with a title and an isMore
 * flag, or an item row. Only the header constructor sets isMore, so item rows keep false until
 * setMore is called.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 理财资讯
 */

public class SectionFinanicalInformation extends SectionEntity<IndexDataNews> {
    public boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public SectionFinanicalInformation(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionFinanicalInformation(IndexDataNews t) {
        super(t);
    }

}
