/*
 * Lombok @Data generates the accessors for the reply and its nested type; data holds one
 * AddressDataList per saved address, all fields as strings.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of My/getShippingAddress: the user's delivery addresses.
 */
@Data
public class Address extends BaseEntity {
    public List<AddressDataList> data;

    @Data
    public static class AddressDataList {
        public String id;
        public String consignee;
        public String mobile;
        public String area;
        public String address;
        public String is_default;
    }
}
