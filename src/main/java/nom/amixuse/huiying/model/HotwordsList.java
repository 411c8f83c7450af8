package nom.amixuse.huiying.model;

/**
 * A hot word that filters courses (the plan page's filter row, the VIP page's options).
 */
public class HotwordsList {
    public int hot_id;
    public String hot_name;
    public String thumb;

    public int getHot_id() {
        return hot_id;
    }

    public String getHot_name() {
        return hot_name;
    }

    public String getThumb() {
        return thumb;
    }
}
