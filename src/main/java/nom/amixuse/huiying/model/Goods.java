package nom.amixuse.huiying.model;

/**
 * Reply of the goods list call.
 */
public class Goods extends BaseEntity {
}
