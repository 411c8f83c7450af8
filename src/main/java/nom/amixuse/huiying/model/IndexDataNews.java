package nom.amixuse.huiying.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A news item: title, picture, detail page and time.
 */
@Data
public class IndexDataNews implements Serializable {
    public String new_id;
    public String new_title;
    public String new_thumb;
    public String detail_url;
    public long add_time;
    public int comment_count;
}
