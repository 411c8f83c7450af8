package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;

/**
 * A box of VIP courses.
 */
@Data
public class VipboxList {
    public int id;
    public String title;
    public List<SubList> subList;
}
