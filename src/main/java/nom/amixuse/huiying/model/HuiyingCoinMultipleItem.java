/*
 * One list row holding an amount string and an item type. getItemType returns whatever int the
 * constructor received, normally EXACTLY or OTHER.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuiyingCoinMultipleItem implements MultiItemEntity {
    public static final int EXACTLY = 1;
    public static final int OTHER = 2;
    public String amount;
    public int itemType;
    public HuiyingCoinMultipleItem(String amount, int itemType) {
        this.amount = amount;
        this.itemType = itemType;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
