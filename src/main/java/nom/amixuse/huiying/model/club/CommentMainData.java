package nom.amixuse.huiying.model.club;

import java.util.List;

/**
 * The students' reviews shown on the club page.
 */
public class CommentMainData {
    public List<CommentList> list;

    public List<CommentList> getList() {
        return list;
    }
}
