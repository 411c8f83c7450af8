/*
 * Read-only contract for one intraday minute point: its time, price, close, average price, volume,
 * and the getPct and getPctChg values.
 */
package com.github.zaldavex.kchartlib.chart.entity;

import java.util.Date;

public interface IMinuteLine {
    String getDatetime();
    float getPrice();

    float getClose();

    //查价
    float getAvgPrice();//均价

    float getVolume();//成交手

    Date getDate();

    //静态数据

    float getPct();

    float getPctChg();
}
