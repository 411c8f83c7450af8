/*
 * Adds no members, so an Addition has exactly what Collect gives it.
 */
package nom.amixuse.huiying.model;

public class Addition extends Collect {

}
