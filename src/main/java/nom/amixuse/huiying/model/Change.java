/*
 * A single-address reply whose data has both the combined area text and separate province, city
 * and district fields; @Data generates the accessors.
 */
package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of My/getShippingAddressOne: one delivery address.
 */
@Data
public class Change extends BaseEntity {
    public ChangeData data;

    @Data
    public static class ChangeData {
        public String consignee;
        public String mobile;
        public String address;
        public String area;
        public String province;
        public String city;
        public String district;
        public String is_default;
    }
}
