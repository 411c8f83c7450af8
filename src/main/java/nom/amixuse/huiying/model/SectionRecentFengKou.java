/*
 * Header or item row over Cloud.CloudData.TodayStockList entries. The three-argument constructor
 * builds a header and stores isMore, while the item constructor leaves isMore false until setMore
 * is called.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 近期封口
 */

public class SectionRecentFengKou extends SectionEntity<Cloud.CloudData.TodayStockList> {
    public boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public SectionRecentFengKou(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionRecentFengKou(Cloud.CloudData.TodayStockList t) {
        super(t);
    }

}
