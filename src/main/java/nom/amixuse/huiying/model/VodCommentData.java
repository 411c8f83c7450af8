package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * A comment of a course.
 */
@Data
public class VodCommentData {
    public String username;
    public String head_img;
    public String content;
}
