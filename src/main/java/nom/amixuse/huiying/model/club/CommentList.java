package nom.amixuse.huiying.model.club;

/**
 * One student's review on the club page.
 */
public class CommentList {
}
