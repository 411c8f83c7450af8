/*
 * Mutable holder pairing a status code, message, group and event with a nested list of time
 * strings.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class AllTimeModel {

    public int code;
    public String message;
    public String group;
    public String event;

    public DataBean data;
    @Data
    public static class DataBean {

        public List<String> all_time;

     }
}
