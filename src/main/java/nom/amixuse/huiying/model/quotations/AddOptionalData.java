/*
 * Result of adding or removing a watchlist stock; message appears both at the top level and inside
 * data.
 */
package nom.amixuse.huiying.model.quotations;

import lombok.Data;

/**
 * 添加/删除自选股的结果，data.message 是给用户看的提示。
 */
@Data
public class AddOptionalData {

    public String message;
    public DataBean data;
    /** add_stock 或 delete_stock */
    public String group;

    @Data
    public static class DataBean {
        public String message;
    }
}
