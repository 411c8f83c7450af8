/*
 * Read-only contract for one candlestick bar: open, high, low and close prices, amount, volume,
 * and precomputed 5-, 10-, 20- and 30-period moving-average prices.
 */
package com.github.zaldavex.kchartlib.chart.entity;

public interface ICandle {
    /**
     * 盘口信息
     */
    String getTs_code();
    float getOpen();

    float getHigh();

    float getLow();

    float getClose();



    float getAmount();

    float getVol();

    float getMA5Price();

    float getMA10Price();
    float getMA20Price();
    float getMA30Price();
}
