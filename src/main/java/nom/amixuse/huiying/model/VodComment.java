/*
 * Response model whose data is a list of VodCommentData, whereas VideoComment carries a single
 * one.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class VodComment extends BaseEntity {

    public List<VodCommentData> data;

    public List<VodCommentData> getData() {
        return data;
    }

    public void setData(List<VodCommentData> data) {
        this.data = data;
    }


}
