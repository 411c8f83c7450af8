package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * The service agreement of a product: its title and page.
 */
@Data
public class ServiceTreaty {
    public String text;
    public String link;
}
