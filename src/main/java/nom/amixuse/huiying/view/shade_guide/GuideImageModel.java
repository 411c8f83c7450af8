/*
 * Data holder for one guide image: its resource id, its offset from the target view's edges, its
 * width and height, and its placement side. Lombok generates the accessors and an all-arguments
 * constructor.
 */
package nom.amixuse.huiying.view.shade_guide;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 引导页图片模型
 *
 */
@Data
@AllArgsConstructor
public class GuideImageModel {


    /**
     * 图片id
     */
    public int imgId;


    /**
     * 图片与锚点距离(与targetView相差距离，比如图片离targetView左边缘上边缘多远)
     */
    public float relTargetPaddingX;
    public float relTargetPaddingY;

    /**
     * 图片的宽高
     */
    public float width;
    public float height;


    /**
     * 图片显示位置
     */
    public LocationGravity locationGravity;


    public enum LocationGravity {
        LEFT, TOP, RIGHT, DOWN
    }


}
