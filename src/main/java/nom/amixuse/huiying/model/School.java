package nom.amixuse.huiying.model;

/**
 * Reply of index/getColumn.
 */
public class School extends BaseEntity {
}
