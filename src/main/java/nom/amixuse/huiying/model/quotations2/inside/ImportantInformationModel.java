/*
 * Wraps a performance pre-disclosure result: a code, message, group and event around a payload
 * holding a list of announcements, each with report type, publication date, type and text.
 * Lombok's @Data supplies accessors, equals, hashCode and toString at every level.
 */
package nom.amixuse.huiying.model.quotations2.inside;

import java.util.List;

import lombok.Data;

/**
 * description:重要信息 业绩预披露
 */

@Data
public class ImportantInformationModel {

    public int code;
    public String message;
    public DataBean data;
    public String group;
    public String event;

    /**
     * Lombok's generated equals asks the other object's canEqual, so equality holds only when both
     * sides pass this instanceof check.
     */
    public boolean canEqual(Object o) {
        return o instanceof ImportantInformationModel;
    }

    @Data
    public static class DataBean {
        public List<PerformanceAnnouncementBean> performance_announcement;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Data
        public static class PerformanceAnnouncementBean {

            public String report_type;
            public String pub_date;
            public String type;
            public String content;

            public boolean canEqual(Object o) {
                return o instanceof PerformanceAnnouncementBean;
            }
        }
    }
}
