package nom.amixuse.huiying.model;

/**
 * Text of a VIP course card; the cards show advanced as their description.
 */
public class FourthOrderList {

    public String advanced;

    public String getAdvanced() {
        return advanced;
    }
}
