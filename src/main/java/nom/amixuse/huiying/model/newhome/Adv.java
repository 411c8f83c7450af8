package nom.amixuse.huiying.model.newhome;

import lombok.Data;

/**
 * An advert of the home page.
 */
@Data
public class Adv {
    public String title;
    public String thumb;
    public String link;
    public String bgcolor;
    public int is_app_jump;
}
