/*
 * Nested reply: data.even_driven_inside holds the event's title, creation time and content, plus
 * the related stocks with name, code, percent change and introduction.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 一条驱动事件的内容和相关股票。
 */
@Data
public class EventDrivenInsidePageModel {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public EvenDrivenInsideBean even_driven_inside;

        @Data
        public static class EvenDrivenInsideBean {
            public String title;
            public String create_time;
            public String content;
            public List<StockBean> stock;

            @Data
            public static class StockBean {
                public String display_name;
                public String code;
                /**
                 * A double, unlike the text percentages in DragonTigerListModel.
                 */
                public double pctChg;
                public String introduce;
            }
        }
    }
}
