package nom.amixuse.huiying.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A live lesson: title, teacher, times and state text.
 */
@Data
public class IndexDataLive implements Serializable {
    public int chat_id;
    public String l_id;
    public String title;
    public String name;
    public String job;
    public String description;
    public String l_thumb;
    public String lec_thumb;
    public String live_msg;
    public int live_start;
    public int live_end;
}
