/*
 * Lombok-backed reply whose data holds a single title, with message kept alongside it.
 */
package nom.amixuse.huiying.model.quotations;

import lombok.Data;

/**
 * 行情页顶部滚动的最新资讯标题。
 */
@Data
public class NewsData {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public String title;
    }
}
