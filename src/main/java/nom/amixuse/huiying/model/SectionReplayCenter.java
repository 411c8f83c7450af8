/*
 * Header or item row over Cloud.CloudData.Minefield entries. The header constructor records
 * isMore, while an item row keeps false unless setMore changes it.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 录播专区
 */

public class SectionReplayCenter extends SectionEntity<Cloud.CloudData.Minefield> {
    public boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public SectionReplayCenter(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public SectionReplayCenter(Cloud.CloudData.Minefield t) {
        super(t);
    }

}
