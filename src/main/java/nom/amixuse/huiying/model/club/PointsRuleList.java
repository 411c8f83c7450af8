package nom.amixuse.huiying.model.club;

/**
 * A rule of the club's points.
 */
public class PointsRuleList {
}
