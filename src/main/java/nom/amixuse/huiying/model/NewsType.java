/*
 * Holds the news categories reply: data wraps a list of DataList entries, each just a category id
 * and name, both strings.
 */
package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of News/getNewsType: the news categories.
 */
@Data
public class NewsType extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<DataList> list;
    }

    @Data
    public static class DataList {
        public String id;
        public String name;
    }
}
