package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * The course a product belongs to.
 */
@Data
public class VoideInfo {
    public String title;
    public String thumb;
    public String lect_name;
    public Double price;
}
