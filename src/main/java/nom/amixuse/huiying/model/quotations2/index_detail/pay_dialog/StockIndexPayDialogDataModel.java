package nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog;

import java.util.List;

import lombok.Data;
import nom.amixuse.huiying.model.ServiceTreaty;

/**
 * The stock-index pay dialog: packages, the user's coin balance and the service agreement.
 */
@Data
public class StockIndexPayDialogDataModel {

    public List<StockIndexPayDialogDiscountListModel> list;
    public double my_amount;
    public ServiceTreaty serviceTreaty;
}
