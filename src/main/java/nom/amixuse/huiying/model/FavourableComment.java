/*
 * Declares an empty class with no fields, accessors or superclass beyond Object.
 */
package nom.amixuse.huiying.model;

public class FavourableComment{
}
