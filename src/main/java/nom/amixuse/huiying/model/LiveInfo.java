package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of LiveChat/getLiveInfo: the live room's lesson and teacher. error is read as a number.
 */
@Data
public class LiveInfo {
    public int error;
    public DataBean data;

    @Data
    public static class DataBean {
        public Info info;

        @Data
        public static class Info {
            public String title;
            public String description;
            public int add_time;
            public int lecturer_id;
            public Lecturer lecturer;

            @Data
            public static class Lecturer {
                public String name;
                public String thumb;
                public String content_1;
                public String content_2;
                public String content_3;
            }
        }
    }
}
