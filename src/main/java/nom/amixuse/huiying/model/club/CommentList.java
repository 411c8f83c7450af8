package nom.amixuse.huiying.model.club;

import lombok.Data;

/**
 * One student's review on the club page.
 */
@Data
public class CommentList {
    public String head_img;
    public String username;
    public String content;
    public int isvip;
    public int isplus;
    public int iscloud;
    public int istutor;
}
