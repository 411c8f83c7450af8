/*
 * Holds a response with code, message, event and group fields, whose data keeps a list of date
 * strings, a list of information strings and two lists of double factors.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class ExDividendModel {


    public int code;
    public String message;
    public DataBean data;
    public String event;
    public String group;

    @Data
    public static class DataBean {
        public List<String> date_list;
        public List<String> information;
        public List<Double> tafactor;
        public List<Double> fronttafactor;

    }
}
