/*
 * Mutable holder for a list of summary rows with concept tags.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DragonTigerListData {
    public List<ListData> listData;

    @Getter
    @Setter
    public class ListData {
        public String shareName;
        public String shareNet;
        public String shareNum;
        public String sharePct;
        public List<String> tuyereConcept;
    }
}
