package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A privilege of the VIP page.
 */
@Data
public class PrivilegeList {
    public String name;
    public String description;
    public String equity_thumb;
    public String link;
}
