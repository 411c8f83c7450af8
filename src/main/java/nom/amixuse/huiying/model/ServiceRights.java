package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A privilege of a membership product.
 */
@Data
public class ServiceRights {
    public String name;
    public String link;
    public String bright_thumb;
    public String equity_thumb;
}
