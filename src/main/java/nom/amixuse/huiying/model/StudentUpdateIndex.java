package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of pay/pay_popup: the product offered for an upgrade.
 */
@Data
public class StudentUpdateIndex extends BaseEntity {
    public ProductData data;
}
