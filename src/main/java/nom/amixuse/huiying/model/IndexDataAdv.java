package nom.amixuse.huiying.model;

import java.io.Serializable;

import lombok.Data;

/**
 * An advert or activity banner: picture, link and share texts.
 */
@Data
public class IndexDataAdv implements Serializable {
    public String title;
    public String thumb;
    public String link;
    public String description;
    public String share_thumb;
    public String share_url;
    public int start_time;
    public int end_time;
}
