package nom.amixuse.huiying.model;

import java.io.Serializable;

/**
 * Reply of index/homeAdvIsShow: the home advert shown in a pop-up when the app opens.
 */
public class Home extends BaseEntity {
    public HomeData data;

    public HomeData getData() {
        return data;
    }

    public static class HomeData implements Serializable {
        /** 1: the advert is switched on. */
        public int status;
        /** 1: shown as a small window instead of the pop-up. */
        public int is_show_small_window;
        public String thumb;
        /** The web page the pop-up shows. */
        public String link;

        public int getStatus() {
            return status;
        }

        public int getIs_show_small_window() {
            return is_show_small_window;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
