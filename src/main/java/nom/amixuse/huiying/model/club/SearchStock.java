package nom.amixuse.huiying.model.club;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of the club's stock search.
 */
@Data
public class SearchStock extends BaseEntity {
    public List<SearchStockData> data;
}
