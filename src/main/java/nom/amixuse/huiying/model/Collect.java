package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of the collect/like toggles: status 1 = now collected/liked.
 */
@Data
public class Collect extends BaseEntity {
    public int status;
    public int likeCount;
}
