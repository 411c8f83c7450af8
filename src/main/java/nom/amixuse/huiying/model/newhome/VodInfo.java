package nom.amixuse.huiying.model.newhome;

/**
 * The video last played, as the home title reply carries it.
 */
public class VodInfo {
    public int id;
    public String thumb;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
