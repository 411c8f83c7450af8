package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Reply of My/getRegion: the regions under a parent region.
 */
@Data
public class Region extends BaseEntity {
    public List<RegionData> data;

    @Data
    public static class RegionData implements Serializable {
        public String region_id;
        public String region_name;
        public String region_type;
    }
}
