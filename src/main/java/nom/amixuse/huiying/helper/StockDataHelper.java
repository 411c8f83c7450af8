/*
 * Computes chart indicators in place on a list of K-line entities: moving averages of close and
 * volume, Bollinger bands, MACD, KDJ and RSI, each in one forward pass that writes fields on every
 * entity. Every pass treats a lower index as an earlier bar. calculate runs them all and must run
 * MA before BOLL, because the bands read each entity's MA20Price. merge splices freshly fetched
 * bars onto an older list by matching datetime, and getDate fills each entity's date from its
 * datetime string.
 */
package nom.amixuse.huiying.helper;

import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations.DayKLineData;

/**
 * 股票数据计算工具类
 */
public class StockDataHelper {
    /**
     * 计算MA均线数据
     * 日K
     */
    static void calculateMA(List<DayKLineData.KLineEntity> data) {
        // Running sums of the most recent N closes for each period.
        float maValue5 = 0;
        float maValue10 = 0;
        float maValue20 = 0;
        float maValue30 = 0;

        for (int i = 0; i < data.size(); i++) {
            DayKLineData.KLineEntity entity = data.get(i);
            final float closePrice = entity.getClose();
            maValue5 += closePrice;
            maValue10 += closePrice;
            maValue20 += closePrice;
            maValue30 += closePrice;
            // Sliding window: add the new close, drop the one N bars back. Closes 1..6 at i=5 give
            // 21-1=20, so MA5 is 4.
            if (i >= 5) {
                maValue5 -= data.get(i - 5).getClose();
                entity.MA5Price = maValue5 / 5f;
            } else {
                // Warm-up bars average everything so far; closes 10, 11, 12 at i=2 give MA5 = 11.
                entity.MA5Price = maValue5 / (float) (i + 1);
            }
            if (i >= 10) {
                maValue10 -= data.get(i - 10).getClose();
                entity.MA10Price = maValue10 / 10f;
            } else {
                entity.MA10Price = maValue10 / (float) (i + 1);
            }
            if (i >= 20) {
                maValue20 -= data.get(i - 20).getClose();
                entity.MA20Price = maValue20 / 20f;
            } else {
                entity.MA20Price = maValue20 / (float) (i + 1);
            }
            if (i >= 30) {
                maValue30 -= data.get(i - 30).getClose();
                entity.MA30Price = maValue30 / 30f;
            } else {
                entity.MA30Price = maValue30 / (float) (i + 1);
            }
        }
    }

    /**
     * 计算BOLL线
     */
    static void calculateBOLL(List<DayKLineData.KLineEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            DayKLineData.KLineEntity entity = data.get(i);
            final float closePrice = entity.getClose();
            // A single bar has no spread, and the n-1 divisor below would be zero, so the bands
            // are NaN here.
            if (i == 0) {
                entity.mb = closePrice;
                entity.up = Float.NaN;
                entity.dn = Float.NaN;
            } else {

                // Window is the last 20 bars, or all i+1 bars while fewer exist.
                int n = 20;
                if (i < 20) {
                    n = i + 1;
                }
                float md = 0;
                for (int j = i - n + 1; j <= i; j++) {
                    float c = data.get(j).getClose();
                    // Deviation is taken from MA20Price, which during warm-up is the mean of these
                    // same i+1 bars, so window and mean agree.
                    float m = entity.getMA20Price();
                    float value = c - m;
                    md += value * value;
                }
                // Sample variance divides by n-1. Closes 10 and 12 with mean 11 give (1+1)/1 = 2,
                // sd about 1.414, so up about 13.83 and dn about 8.17.
                md = md / (n - 1);
                md = (float) Math.sqrt(md);
                entity.mb = entity.getMA20Price();
                entity.up = entity.mb + (2f * md);
                entity.dn = entity.mb - (2f * md);
            }
        }
    }

    /**
     * 计算MACD
     */
    static void calculateMACD(List<DayKLineData.KLineEntity> data) {
        float ema12 = 0;
        float ema26 = 0;
        float dif = 0;
        float dea = 0;
        float macd = 0;

        // Periods are floats so the weight fractions below divide as floats, not integers.
        float emaFast = 12;
        float emaSlow = 26;
        float difSingle = 9;
        for (int i = 0; i < data.size(); i++) {
            DayKLineData.KLineEntity entity = data.get(i);
            final float closePrice = entity.getClose();
            // Seeding both EMAs with the first close makes DIF, DEA and MACD all 0 on the first
            // bar.
            if (i == 0) {
                ema12 = closePrice;
                ema26 = closePrice;
            } else {
                //EMA（12） = 前一日EMA（12） X 11/13 + 今日收盘价 X 2/13
                ema12 = ema12 * (emaFast - 1) / (emaFast + 1) + closePrice * 2 / (emaFast + 1);
                //EMA（26） = 前一日EMA（26） X 25/27 + 今日收盘价 X 2/27
                ema26 = ema26 * (emaSlow - 1) / (emaSlow + 1) + closePrice * 2 / (emaSlow + 1);
            }
            //DIF = EMA（12） - EMA（26） 。
            //今日DEA = （前一日DEA X 8/10 + 今日DIF X 2/10）
            //用（DIF-DEA）*2即为MACD柱状图。
            dif = ema12 - ema26;
            // With difSingle 9 the weights are 8/10 old and 2/10 new; dea starts from 0.
            dea = dea * (difSingle - 1) / (difSingle + 1) + dif * 2 / (difSingle + 1);
            macd = (dif - dea) * 2;
            entity.dif = dif;
            entity.dea = dea;
            entity.macd = macd;
        }
    }

    /**
     * 计算KDJ
     */
    static void calculateKDJ(List<DayKLineData.KLineEntity> data) {
        float k = 0;
        float d = 0;
        for (int i = 0; i < data.size(); i++) {
            DayKLineData.KLineEntity entity = data.get(i);
            final float closePrice = entity.getClose();
            // Nine-bar window i-8..i, clamped to the start of the list.
            int startIndex = i - 8;
            if (startIndex < 0) {
                startIndex = 0;
            }
            float max9 = Float.MIN_VALUE;
            float min9 = Float.MAX_VALUE;
            for (int index = startIndex; index <= i; index++) {
                max9 = Math.max(max9, data.get(index).getHigh());
                min9 = Math.min(min9, data.get(index).getLow());
            }

            // Close position within the window range. Example: high 20, low 10, close 15 gives 50.
            // A flat window has no range, so the close is taken as mid-range.
            float rsv = max9 == min9 ? 50f : 100f * (closePrice - min9) / (max9 - min9);
            // Seeded with the first RSV, so K, D and J all equal it on the first bar.
            if (i == 0) {
                k = rsv;
                d = rsv;
            } else {
                // K keeps 2/3 of the previous value. Previous K and D of 50 with RSV 80 give K 60,
                // D 53.33 and J 73.33.
                k = (rsv + 2f * k) / 3f;
                //D：K值的平滑移动平均
                d = (k + 2f * d) / 3f;
            }
            //J：3*K-2*D
            float j = 3f * k - 2f * d;
            entity.k = k;
            entity.d = d;
            entity.j = j;
        }
    }

    /**
     * 计算RSI
     */
    static void calculateRSI(List<DayKLineData.KLineEntity> data) {
        float rsi1 = 0;
        float rsi2 = 0;
        float rsi3 = 0;
        float rsiABSEma1 = 0;
        float rsiMaxEma1 = 0;

        float rsiABSEma2 = 0;
        float rsiMaxEma2 = 0;

        float rsiABSEma3 = 0;
        float rsiMaxEma3 = 0;

        // RSI periods 6, 12 and 24; each average keeps (N-1)/N of its old value and takes 1/N of
        // the new move.
        float rsi1N = 6;
        float rsi2N = 12;
        float rsi3N = 24;
        for (int i = 0; i < data.size(); i++) {
            DayKLineData.KLineEntity entity = data.get(i);

            final float closePrice = entity.getClose();

            // The first bar has no previous close, so all values and averages start at 0.
            if (i == 0) {
                rsi1 = 0;
                rsi2 = 0;
                rsi3 = 0;
                rsiABSEma1 = 0;
                rsiMaxEma1 = 0;

                rsiABSEma2 = 0;
                rsiMaxEma2 = 0;

                rsiABSEma3 = 0;
                rsiMaxEma3 = 0;
            } else {
                // rMax is the gain part of the change (0 on a fall); rAbs is the size of the move
                // either way.
                float rMax = Math.max(0, closePrice - data.get(i - 1).getClose());
                float rAbs = Math.abs(closePrice - data.get(i - 1).getClose());

                rsiMaxEma1 = (rMax + (rsi1N - 1) * rsiMaxEma1) / rsi1N;
                rsiABSEma1 = (rAbs + (rsi1N - 1) * rsiABSEma1) / rsi1N;

                rsiMaxEma2 = (rMax + (rsi2N - 1) * rsiMaxEma2) / rsi2N;
                rsiABSEma2 = (rAbs + (rsi2N - 1) * rsiABSEma2) / rsi2N;

                rsiMaxEma3 = (rMax + (rsi3N - 1) * rsiMaxEma3) / rsi3N;
                rsiABSEma3 = (rAbs + (rsi3N - 1) * rsiABSEma3) / rsi3N;

                // RSI is smoothed gain over smoothed movement. Closes 10, 11, 10.5 with N=6 give
                // 100 at the second bar, then (5/36)/(8/36) = 62.5 at the third.
                rsi1 = (rsiMaxEma1 / rsiABSEma1) * 100;
                rsi2 = (rsiMaxEma2 / rsiABSEma2) * 100;
                rsi3 = (rsiMaxEma3 / rsiABSEma3) * 100;
            }
            entity.rsi1 = rsi1;
            entity.rsi2 = rsi2;
            entity.rsi3 = rsi3;
        }
    }

    /**
     * 计算所有的技术指标
     */
    public static void calculate(List<DayKLineData.KLineEntity> data) {
        // MA must come before BOLL; the other passes read only prices and volumes.
        calculateMA(data);
        calculateMACD(data);
        calculateBOLL(data);
        calculateRSI(data);
        calculateKDJ(data);
        calculateVolumeMA(data);
    }

    /**
     * 把新取到的最近几根K线并入已有的列表：从已有列表中找到与新列表第一根同一时间(datetime)的K线，
     * 它及其后的K线换成新列表。找不到时返回空列表，调用方据此整体重新加载。
     */
    public static List<DayKLineData.KLineEntity> merge(List<DayKLineData.KLineEntity> old, List<DayKLineData.KLineEntity> latest) {
        // A fresh list is returned every time; it stays empty when latest is empty or no datetime
        // matches.
        List<DayKLineData.KLineEntity> merged = new ArrayList<>();
        if (latest.isEmpty()) {
            return merged;
        }
        String first = latest.get(0).getDatetime();
        // Scans from the newest bar backward, so the last old bar with that datetime is the splice
        // point.
        for (int i = old.size() - 1; i >= 0; i--) {
            if (first.equals(old.get(i).getDatetime())) {
                // Old bars before the match are kept and the match onward is replaced: old A,B,C,D
                // with latest C,D,E gives A,B,C,D,E.
                merged.addAll(old.subList(0, i));
                merged.addAll(latest);
                break;
            }
        }
        // No indicators are computed here; run calculate on the result to fill them for the new
        // bars.
        return merged;
    }

    /**
     * 计算交易量的MA
     */
    private static void calculateVolumeMA(List<DayKLineData.KLineEntity> data) {
        float volumeMa5 = 0;
        float volumeMa10 = 0;
        for (int i = 0; i < data.size(); i++) {
            DayKLineData.KLineEntity entity = data.get(i);

            volumeMa5 += entity.getVolume();
            volumeMa10 += entity.getVolume();

            // Same sliding window as calculateMA, applied to volume for periods 5 and 10.
            if (i >= 5) {
                volumeMa5 -= data.get(i - 5).getVolume();
                entity.MA5Volume = volumeMa5 / 5f;
            } else {
                entity.MA5Volume = volumeMa5 / (float) (i + 1);
            }

            if (i >= 10) {
                volumeMa10 -= data.get(i - 10).getVolume();
                entity.MA10Volume = volumeMa10 / 10f;
            } else {
                entity.MA10Volume = volumeMa10 / (float) (i + 1);
            }
        }
    }

    public static void getDate(List<DayKLineData.KLineEntity> data){
        for (int i = 0; i<data.size(); i++){
            DayKLineData.KLineEntity entity = data.get(i);
            try {
                // A datetime that fails to parse is skipped silently, leaving that entity's date
                // unchanged.
                entity.date = DateUtil.longTimeFormat.parse(data.get(i).getDatetime());
            } catch (Exception e) {
            }
        }
    }

}
