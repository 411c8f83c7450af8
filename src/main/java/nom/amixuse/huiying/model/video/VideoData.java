/*
 * Nests the reply: one data object holds the course info, its series header and three lists. Each
 * part is its own nested bean, with accessors supplied by Lombok @Data.
 */
package nom.amixuse.huiying.model.video;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of video/playVod: a course with its series, comments and suggestions.
 */
@Data
public class VideoData extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public VodInfoBean vodInfo;
        public SeriesOneBean seriesOne;
        /**
         * These three lists stay null unless something assigns them; check them before iterating.
         */
        public List<AnthologyBean> anthology;
        public List<GuessYouLikeBean> guessYouLike;
        public List<GetVodCommentBean> getVodComment;

        @Data
        public static class VodInfoBean {
            /**
             * The course id here is a String, while episode and suggestion ids are ints, so
             * convert one side before comparing ids across these beans.
             */
            public String id;
            public String title;
            public String description;
            public String thumb;
            public int browse;
            public int like_count;
            /**
             * These flags are stored as ints, not booleans, so they are read by comparing with a
             * number; Java will not treat an int as a condition.
             */
            public int is_like;
            public int is_coll;
            public int is_plan;
            public int is_series;
            public int pay_mode;
            /**
             * looktime is a long while the other counters are ints, so it can hold values above
             * Integer.MAX_VALUE (2147483647).
             */
            public long looktime;
        }

        @Data
        public static class SeriesOneBean {
            public String id;
            public String title;
            public String thumb;
            public String lecturer_name;
            /**
             * The price is text; parse it before doing any arithmetic.
             */
            public String price;
        }

        @Data
        public static class AnthologyBean {
            public int id;
            public String title;
        }

        @Data
        public static class GuessYouLikeBean {
            public int id;
            public String title;
            public String thumb;
            public int browse;
            public int add_time;
            public int pay_mode;
        }

        @Data
        public static class GetVodCommentBean {
            public String username;
            public String head_img;
            public String content;
        }
    }
}
