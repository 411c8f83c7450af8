package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A teacher: name, picture and introduction.
 */
@Data
public class IndexDataLecturer {
    public String id;
    public String name;
    public String job;
    public String thumb;
    public String content;
}
