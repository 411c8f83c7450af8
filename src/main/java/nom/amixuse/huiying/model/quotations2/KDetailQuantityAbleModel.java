/*
 * Indicator reply for one code: data.VOL lists a value and an int colour code for each bar.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 汇盈量能指标：每根 K 线一个量能值和颜色。
 */
@Data
public class KDetailQuantityAbleModel {
    public String message;
    public DataBean data;

    @Data
    public static class DataBean {
        public String code;
        public List<VOLBean> VOL;

        @Data
        public static class VOLBean {
            public double value;
            /**
             * An int code, while DayKLineData stores quantityAbleColor as text.
             */
            public int colour;
        }
    }
}
