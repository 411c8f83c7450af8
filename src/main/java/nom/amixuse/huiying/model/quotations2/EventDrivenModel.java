/*
 * Holds a nested response in which a status code, message and event string wrap a data object; its
 * list of groups each carry a creation time and their own entries, and each entry holds a concept,
 * text fields and a list of stocks.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class EventDrivenModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;

    @Data
    public static class DataBean {
        public List<EvenDrivenBeanX> even_driven;

        @Data
        public static class EvenDrivenBeanX {

            public String create_time;


            /**
             * This list shares its name with the outer list but holds the entries of a single
             * group.
             */
            public List<EvenDrivenBean> even_driven;

            @Data
            public static class EvenDrivenBean {
                public int id;
                public  ConceptBean concept;
                public String create_time;
                public String update_time;
                public String title;
                public String content;
                public String author;
                public String create_date;
                public List<StockBean> stock;


                @Data
                public static class ConceptBean {

                    public String industry_name;

                }

                @Data
                public static class StockBean {

                    public String display_name;

                    public String symbol;

                    public double pctChg;



                }

            }
        }
    }

}
