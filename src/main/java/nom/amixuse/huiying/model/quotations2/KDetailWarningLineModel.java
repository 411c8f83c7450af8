/*
 * Warning-line reply for one code: data.notext1 lists one boxed Double per bar, so entries may be
 * null.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 警戒线指标：每根 K 线一个值。
 */
@Data
public class KDetailWarningLineModel {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public String code;
        public List<Double> notext1;
    }
}
