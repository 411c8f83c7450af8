package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.newhome.LiveIndexData;

/**
 * One page of hot courses (data of HotMore).
 */
@Data
public class HotData {
    public List<LiveIndexData.HotSeriesList> list;
    public int totalPage;
}
