package nom.amixuse.huiying.model;

/**
 * Reply of the "more goods" call.
 */
public class MoreGood extends BaseEntity {
}
