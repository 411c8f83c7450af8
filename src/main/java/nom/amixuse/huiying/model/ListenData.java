/*
 * Holds two counts as Strings, such as 10001.00 in the sample, so callers parse them before
 * arithmetic; compared as text, "9" sorts after "10001.00".
 */
package nom.amixuse.huiying.model;

public class ListenData {


    /**
     * cardCount : 10001.00
     * cardCountUse : 0
     */

    public String cardCount;
    public String cardCountUse;

    public String getCardCount() {
        return cardCount;
    }

    public String getCardCountUse() {
        return cardCountUse;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardCountUse(String cardCountUse) {
        this.cardCountUse = cardCountUse;
    }
}
