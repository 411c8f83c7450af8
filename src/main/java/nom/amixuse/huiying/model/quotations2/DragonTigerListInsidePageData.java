/*
 * Mutable holder for rows pairing a buyer name with a string list.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DragonTigerListInsidePageData {
    public List<InsidePageData> insidePageData;

    @Getter
    @Setter
    public class InsidePageData {
        public String buyName;
        public List<String> num;
    }
}
