package nom.amixuse.huiying.model;

/**
 * Reply of the app pay info calls (course, series, live).
 */
public class Video extends BaseEntity {
}
