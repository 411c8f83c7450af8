package nom.amixuse.huiying.model;

/**
 * One like of a course (data of VideoLike).
 */
public class VideoLikeData {
}
