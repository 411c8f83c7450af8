package nom.amixuse.huiying.model.club;

import lombok.Data;

/**
 * An entry of the club's danger list.
 */
@Data
public class DangrelList {
    public String title;
    public String send_title;
    public String send_time;
    public String desc;
}
