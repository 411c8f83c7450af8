package nom.amixuse.huiying.model.club;

/**
 * A support or pressure level of a stock.
 */
public class Pivot {
}
