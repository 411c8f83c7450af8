/*
 * Holds the candles for a K-line or minute chart. Each KLineEntity implements both ICandle and
 * IMinuteLine, so one object can feed either chart: getPrice returns the close, getAvgPrice the
 * average price and getVolume the volume. Its date is parsed from datetime on the first getDate
 * call and then cached in date.
 */
package nom.amixuse.huiying.model.quotations;

import com.github.zaldavex.kchartlib.chart.entity.ICandle;
import com.github.zaldavex.kchartlib.chart.entity.IMinuteLine;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * K 线（或分时）的一组实体，由行情数据的列解析而来；均线、BOLL、MACD、KDJ、RSI 由 StockDataHelper.calculate 填入。
 */
@Data
public class DayKLineData {

    public List<KLineEntity> data;

    @Data
    public static class KLineEntity implements ICandle, IMinuteLine {
        public String ts_code;
        public float open;
        public float close;
        public float high;
        public float low;
        /** 成交量（手） */
        public float vol;
        public float amount;
        public String datetime;
        public float avg_price;
        public float pre_close;
        public float pct;
        public float pctChg;
        public float turn;

        /**
         * Each of these stays 0 until it is set.
         */
        public float MA5Price;
        public float MA10Price;
        public float MA20Price;
        public float MA30Price;
        public float MA5Volume;
        public float MA10Volume;
        public float mb;
        public float up;
        public float dn;
        public float dif;
        public float dea;
        public float macd;
        public float k;
        public float d;
        public float j;
        public float rsi1;
        public float rsi2;
        public float rsi3;
        // 付费指标叠加到每根 K 线上的值（牛熊先知、汇盈K线、懒人炒股、汇盈量能、警戒线）
        public float yellowMax;
        public float yellowMin;
        public float blueMax;
        public float blueMin;
        public float purpleMax;
        public float purpleMin;
        public float lineValue;
        public boolean lineGreenOrRed;
        public String candleColor;
        public float loonStockBigLineValue;
        public boolean loonStockLineRedOrGreen;
        public float loonStockValue;
        public float loonStockLineValue;
        public float quantityAbleValue;
        public String quantityAbleColor;
        public float cordon;
        /** datetime 解析出的时间，分时图按它定位 */
        public Date date;

        /**
         * For the minute line, the close of each entity serves as its price.
         */
        @Override
        public float getPrice() {
            return close;
        }

        @Override
        public float getAvgPrice() {
            return avg_price;
        }

        @Override
        public float getVolume() {
            return vol;
        }

        @Override
        public Date getDate() {
            // Parses only once: after a success, date is non-null and reused. A date set directly
            // through the Lombok setter takes precedence over datetime, and a null datetime yields
            // null.
            if (date == null && datetime != null) {
                try {
                    date = DateUtil.longTimeFormat.parse(datetime);
                } catch (ParseException e) {
                    // A malformed datetime returns null and leaves date null, so the next call
                    // tries parsing again.
                    return null;
                }
            }
            return date;
        }
    }
}
