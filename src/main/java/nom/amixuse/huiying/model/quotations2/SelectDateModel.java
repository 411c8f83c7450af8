package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;

/**
 * 选中的交易日。
 */
public class SelectDateModel implements Serializable {
}
