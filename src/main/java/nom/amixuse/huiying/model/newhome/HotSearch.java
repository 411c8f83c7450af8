package nom.amixuse.huiying.model.newhome;

import lombok.Data;

/**
 * A hot search word of the home page.
 */
@Data
public class HotSearch {
    public String keyword;
}
