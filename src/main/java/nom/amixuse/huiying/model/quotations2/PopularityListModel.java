/*
 * Serializable popularity ranking reply: data.popularity_list gives each stock's code, name,
 * industry and percent change. There is no rank field, so list order is the rank.
 */
package nom.amixuse.huiying.model.quotations2;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 人气排行榜，popularity_list 按人气从高到低。
 */
@Data
public class PopularityListModel implements Serializable {

    public String message;
    public DataBean data;

    @Data
    public static class DataBean implements Serializable {
        public List<PopularityListBean> popularity_list;

        @Data
        public static class PopularityListBean implements Serializable {
            public String code;
            public String name;
            public String industry;
            public double pctChg;
        }
    }
}
