/*
 * Response model carrying one VodCommentData as data, whereas VodComment carries a list.
 */
package nom.amixuse.huiying.model;

public class VideoComment extends BaseEntity {

    public VodCommentData data;

    public VodCommentData getData() {
        return data;
    }

    public void setData(VodCommentData data) {
        this.data = data;
    }


}
