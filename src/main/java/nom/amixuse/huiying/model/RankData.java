package nom.amixuse.huiying.model;

/**
 * The club's ranking.
 */
public class RankData {
}
