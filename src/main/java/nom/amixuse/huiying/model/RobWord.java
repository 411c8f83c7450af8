package nom.amixuse.huiying.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Reply of the live room's grab-word call: the activity page it opens.
 */
@Data
public class RobWord extends BaseEntity {
    public RobWordData data;

    @Data
    public static class RobWordData implements Serializable {
        public String key;
        public String link;
        public String thumb;
        public String share_url;
    }
}
