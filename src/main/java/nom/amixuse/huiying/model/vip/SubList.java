/*
 * One course row with public fields and Lombok accessors; browse and episode are Strings, while
 * both ids are ints.
 */
package nom.amixuse.huiying.model.vip;

import lombok.Data;

/**
 * A course of a VIP box.
 */
@Data
public class SubList {
    public int vod_id;
    public int id;
    public String title;
    public String description;
    public String thumb;
    public String browse;
    public String episode;
    public int is_coll;
    public int pay_mode;
    public String share_url;
}
