/*
 * Response model whose data is a list of VideoLikeData entries rather than a single object.
 */
package nom.amixuse.huiying.model;

import java.util.List;

/**
 * @Description: 点赞
 */
public class VideoLike extends BaseEntity{

    public List<VideoLikeData> data;

    public List<VideoLikeData> getData() {
        return data;
    }

    public void setData(List<VideoLikeData> data) {
        this.data = data;
    }


}
