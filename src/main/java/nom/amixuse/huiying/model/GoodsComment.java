package nom.amixuse.huiying.model;

/**
 * Reply of goods/getGoodsComment.
 */
public class GoodsComment extends BaseEntity {
}
