/*
 * LiveData has no fields of its own; it only nests SeriesList, a read-only entry exposed through
 * getters.
 */
package nom.amixuse.huiying.model;

/**
 * Series entries shown by LiveMoreAdapter.
 */
public class LiveData {

    /**
     * Every field, the counts included, is a String, so a caller that compares or sums browse,
     * like_count or comment_count must parse them first.
     */
    public static class SeriesList {
        public String id;
        public String title;
        public String thumb;
        public String browse;
        public String like_count;
        public String comment_count;
        public String pay_mode;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getBrowse() {
            return browse;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getPay_mode() {
            return pay_mode;
        }
    }
}
