package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * One entry of the play record.
 */
@Data
public class PlayRecordWeek {
    public String id;
    public String vod_id;
    public String title;
    public String thumb;
    public String looktime;
}
