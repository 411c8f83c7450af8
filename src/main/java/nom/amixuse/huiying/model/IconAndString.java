package nom.amixuse.huiying.model;

/**
 * A cell of the club page's function grid.
 */
public class IconAndString {
}
