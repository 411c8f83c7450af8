package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Reply of My/allProduct: the membership products on sale.
 */
@Data
public class AllVip extends BaseEntity {
    public AllVipData data;

    @Data
    public static class AllVipData implements Serializable {
        public List<ListData> list;
    }

    public static class ListData implements Serializable {
    }
}
