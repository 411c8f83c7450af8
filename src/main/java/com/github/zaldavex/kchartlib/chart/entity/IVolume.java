/*
 * Read-only contract for one volume bar, with its 5- and 10-period moving-average volumes.
 */
package com.github.zaldavex.kchartlib.chart.entity;

public interface IVolume {
    float getOpen();//开盘成交量

    float getClose();//收盘成交量

    float getMA5Volume();

    float getMA10Volume();

    float getVolume();
}
