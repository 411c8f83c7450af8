/*
 * Response wrapper extending BaseEntity whose data field holds a CommentMainData; that field stays
 * null until it is set.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

public class CommentData extends BaseEntity {

    public CommentMainData data;

    public CommentMainData getData() {
        return data;
    }

    public void setData(CommentMainData data) {
        this.data = data;
    }


}
