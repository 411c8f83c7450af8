package nom.amixuse.huiying.model;

/**
 * Reply of the goods details call.
 */
public class GoodDetail extends BaseEntity {
}
