package nom.amixuse.huiying.model.newhome;

/**
 * A web column of the home screen: its tab title and the page it loads.
 */
public class ThemeList {
    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
