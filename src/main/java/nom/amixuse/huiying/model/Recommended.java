package nom.amixuse.huiying.model;

/**
 * Reply of the recommended courses call.
 */
public class Recommended extends BaseEntity {
}
