package nom.amixuse.huiying.model.newhome;

import lombok.Data;

/**
 * A teacher shown on the home page.
 */
@Data
public class LecturerList {
    public int id;
    public String name;
    public String thumb;
    public String content_1;
    public String content_2;
    public String content_3;
}
