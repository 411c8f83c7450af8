package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * An advert of the VIP page.
 */
@Data
public class AdvInfo {
    public String title;
    public String thumb;
    public String link;
}
