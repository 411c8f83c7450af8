package nom.amixuse.huiying.model.club;

import lombok.Data;

/**
 * An entry of the club's ranking.
 */
@Data
public class RankList implements java.io.Serializable {
    public String username;
    public int points_count;
    public int all_points;
}
